package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pass-guarantee ("保过") state of a user (baoguo/getsurepass, baoguo/getsurepassstatus).
 * status is the stage of the user's claim (0..10); kemu1 / kemu4 the per-subject status; order the
 * user's claim; olist the users who already hold a guarantee card (ocount in all); scorelist the
 * user's recent exam scores (at most 5). Passed between screens in a Bundle.
 */
public class BaoGuoRenList implements Serializable {
    private int status;
    private int kemu1;
    private int kemu4;
    private int ocount;
    private Order order;
    private List<ShenQingRenlist> olist;
    private List<String> scorelist;

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKemu1() {
        return this.kemu1;
    }

    public void setKemu1(int kemu1) {
        this.kemu1 = kemu1;
    }

    public int getKemu4() {
        return this.kemu4;
    }

    public void setKemu4(int kemu4) {
        this.kemu4 = kemu4;
    }

    public int getOcount() {
        return this.ocount;
    }

    public void setOcount(int ocount) {
        this.ocount = ocount;
    }

    public Order getOrder() {
        return this.order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<ShenQingRenlist> getOlist() {
        return this.olist;
    }

    public void setOlist(List<ShenQingRenlist> olist) {
        this.olist = olist;
    }

    public List<String> getScorelist() {
        return this.scorelist;
    }

    public void setScorelist(List<String> scorelist) {
        this.scorelist = scorelist;
    }

    /**
     * The user's claim: its id, the phone and Alipay account (zfb) given, and when it was made.
     */
    public static class Order implements Serializable {
        private String id;
        private String phone;
        private String zfb;
        private String addtime;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getZfb() {
            return this.zfb;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public String getAddtime() {
            return this.addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    /**
     * A user holding a guarantee card: photo, name (falls back to phone) and the subject (kumu 1 or 4).
     */
    public static class ShenQingRenlist implements Serializable {
        private String image;
        private String name;
        private String phone;
        private int kumu;

        public String getImage() {
            return this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return this.phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getKumu() {
            return this.kumu;
        }

        public void setKumu(int kumu) {
            this.kumu = kumu;
        }
    }
}
