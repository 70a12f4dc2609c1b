/*
 * Holds one room's values in public fields set directly, with no checks. All fields are strings
 * except the two counters.
 */
package model;

// A chat room in the chat tab's list.
public class BangItem {
    public String bangSno;
    public String bangUdate;
    public String userSno;
    public String userName;
    public String userSex;
    public String userCountry;
    public String userDistance;
    public String userAge;
    public String userImage;
    public String bangMemo;
    public String userFriend;
    public String userMind;
    public String userAsset;
    public String userAdmin;
    public String adType;
    public String userTop;
    public String userMeAuth;
    /**
     * bangNoRead and userPCount are ints, so an unset count reads 0 rather than null.
     */
    public int bangNoRead;
    public int userPCount;
}
