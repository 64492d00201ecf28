package com.quameto.bean.api;

/**
 * A student record of a partner driving school (saibo), found by the learner's phone number: id,
 * real name and mobile, the licence class (cartype), ID card number, the school's own id of the
 * student (thirdinfoid), keywords shown with the record, gander (stored as the avatar by UserPrefs)
 * and iseffective, 1 for the record the learner picked as theirs. Cached in a file by UserPrefs.
 */
public class ApiSaiboStudentInfo {
    private long id;
    private String realname;
    private String realmobile;
    private String gander;
    private String cartype;
    private String idcard;
    private String thirdinfoid;
    private String keywords;
    private int iseffective;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRealmobile() {
        return this.realmobile;
    }

    public void setRealmobile(String realmobile) {
        this.realmobile = realmobile;
    }

    public String getGander() {
        return this.gander;
    }

    public void setGander(String gander) {
        this.gander = gander;
    }

    public String getCartype() {
        return this.cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getIdcard() {
        return this.idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getThirdinfoid() {
        return this.thirdinfoid;
    }

    public void setThirdinfoid(String thirdinfoid) {
        this.thirdinfoid = thirdinfoid;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getIseffective() {
        return this.iseffective;
    }

    public void setIseffective(int iseffective) {
        this.iseffective = iseffective;
    }
}
