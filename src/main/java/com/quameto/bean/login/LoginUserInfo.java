package com.quameto.bean.login;

import java.io.Serializable;

/**
 * The signed-in user as the "login" call returns it. UserPrefs.setLoginUserInfo stores every
 * field: realUserCode becomes the login id (the user id sent to the server), nickname the user
 * name, expireTime (epoch ms) the end of the session.
 */
public class LoginUserInfo implements Serializable {

    private int usertype;

    private String usercode;

    private String realUserCode;

    private String nickname;

    private String phone;

    /** Numeric text: 0 unknown, 1 male, 2 female (-1 is stored as 1). */
    private String sex;

    private String face;

    private int age;

    private String name;

    private long expireTime;

    /** 1 when the user has published coach info. */
    private int isfabu;

    /** The user's coach id, or 0 when the user is no coach. */
    private long jlid;

    public int getUsertype() {
        return usertype;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getRealUserCode() {
        return realUserCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A missing sex reads "0", because UserPrefs.setLoginUserInfo parses it as a number.
     */
    public String getSex() {
        return sex == null || sex.trim().length() == 0 ? "0" : sex.trim();
    }

    public String getFace() {
        return face;
    }

    public int getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getIsfabu() {
        return isfabu;
    }

    public long getJlid() {
        return jlid;
    }
}
