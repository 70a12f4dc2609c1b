/*
 * Public-field holder for one member row. Every value is a string except userPhotoCount, which is
 * a primitive int and reads 0 when unset.
 */
package model;

// A member in the member lists (talk posts, thumbnails, friends).
public class FriendInfo {
    public String talkSno;
    public String talkMemo;
    public String talkSubject;
    public String talkUdate;
    public String talkDistance;
    public String userSno;
    public String userName;
    public String userSex;
    public String userAge;
    public String userThumb;
    public String userAdmin;
    public String adTitle;
    public String userMind;
    public String userAsset;
    public String userCountry;
    public String userTop;
    public String topItem;
    public String userMeAuth;
    public String userSubject;
    public String userAction;
    public int userPhotoCount;
}
