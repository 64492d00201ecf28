/*
 * Plain profile holder whose getters and setters read and write their field unchanged, with no
 * checks; being Serializable, it can be written whole by Java serialization.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * The user's profile as the user-save request sends it (userid, realname, mobile, name, proid,
 * cityid, jxid, face, sex, age).
 */
public class UserInfoBean implements Serializable {

    /**
     * Every field starts null or 0 until its setter fills it.
     */
    private String userid;
    private String realname;
    private String mobile;
    private String name;
    private String proid;
    private String cityid;
    private String jxid;
    private String face;
    /**
     * sex and age are primitive ints, so a profile that never set them reads 0 rather than null
     * like the String fields.
     */
    private int sex;
    private int age;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The accessor pair is named RealName while the field is realname, so tools going by accessor
     * names see realName and tools going by field names see realname.
     */
    public String getRealName() {
        return realname;
    }

    public void setRealName(String realName) {
        this.realname = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getJxid() {
        return jxid;
    }

    public void setJxid(String jxid) {
        this.jxid = jxid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
