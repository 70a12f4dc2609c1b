/*
 * Each row's values live in public fields, and each setter stores its argument exactly as given.
 * Nothing is checked or converted, so a null or empty string stays as it is.
 */
package model;

// A row of the chat room: a message, a photo, a gift or a date line.
public class ChatMessage {
    /**
     * isMe is a Boolean and stays null until setIsMe is called. setIsMe autoboxes its primitive
     * argument. Unboxing a null isMe, for example in an if, throws NullPointerException, so a row
     * built without setIsMe must not be tested that way.
     */
    public Boolean isMe;
    public String message;
    public String trans;
    public String gubun;
    public String date;
    public String thumb;
    public String name;
    public String sex;
    public String userSno;
    public String giftCode;
    public String country;
    public String admin;
    public String meAuth;

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setGubun(String gubun) {
        this.gubun = gubun;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserSno(String userSno) {
        this.userSno = userSno;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setMeAuth(String meAuth) {
        this.meAuth = meAuth;
    }
}
