/*
 * Holds the mock-exam score records as plain beans: ApiScoreList wraps one list, and each ApiScore
 * is a flat set of private fields exposed through getter/setter pairs named after them. Nothing is
 * checked or converted on the way in; each setter stores its argument and each getter returns it
 * unchanged.
 */
package com.quameto.bean.api;

import java.util.List;

/**
 * Mock-exam scores sent to exam/save (as the JSON list "scores"): one ApiScore per finished exam.
 */
public class ApiScoreList {
    /**
     * Null until setScores runs; the list reference passed in is kept, not copied, so later
     * changes to that list show here too.
     */
    private List<ApiScore> scores;

    public List<ApiScore> getScores() {
        return this.scores;
    }

    public void setScores(List<ApiScore> scores) {
        this.scores = scores;
    }

    /**
     * One score: who (uid, userid, imei, mobile = OS), where (proid, cityid, jxid = school), which
     * exam (carType, kemu, examtype), score and time used (s). usertype 1 and cartypsaibo are set
     * for students of a partner school.
     */
    public static class ApiScore {
        /**
         * carType and kemu are int codes while cartypsaibo is a String, so the two car-type fields
         * cannot be compared directly.
         */
        private int carType;
        private int cityid;
        private int examtype;
        /**
         * imei, jxid, uid, userid and mobile are Strings and read null when never set.
         */
        private String imei;
        private String jxid;
        private int kemu;
        private String mobile;
        private int proid;
        /**
         * uid and userid are kept separately; neither is filled from the other.
         */
        private String uid;
        private String userid;
        /**
         * score and time are plain ints with no range check; a negative or oversized value is
         * stored as given.
         */
        private int score;
        private int time;
        /**
         * An unset usertype reads 0, which is not the partner-school value 1.
         */
        private int usertype;
        /**
         * Stays null for records that never call setCartypsaibo.
         */
        private String cartypsaibo;

        public int getCarType() {
            return this.carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public int getCityid() {
            return this.cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public int getExamtype() {
            return this.examtype;
        }

        public void setExamtype(int examtype) {
            this.examtype = examtype;
        }

        public String getImei() {
            return this.imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getJxid() {
            return this.jxid;
        }

        public void setJxid(String jxid) {
            this.jxid = jxid;
        }

        public int getKemu() {
            return this.kemu;
        }

        public void setKemu(int kemu) {
            this.kemu = kemu;
        }

        public String getMobile() {
            return this.mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getProid() {
            return this.proid;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public String getUid() {
            return this.uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserid() {
            return this.userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getScore() {
            return this.score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTime() {
            return this.time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getUsertype() {
            return this.usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public String getCartypsaibo() {
            return this.cartypsaibo;
        }

        public void setCartypsaibo(String cartypsaibo) {
            this.cartypsaibo = cartypsaibo;
        }
    }
}
