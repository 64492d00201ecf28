/*
 * Holds the recent sign-up block as a title plus a list of SignupareaInfo rows, each a set of four
 * Strings with getter/setter pairs.
 */
package com.quameto.bean.detail;

import java.util.List;

/**
 * The recent sign-ups shown on a detail page, under title.
 */
public class DetailSignuparea {
    private String title;
    /**
     * Null when the block has no rows; rows keep the order in which they were set.
     */
    private List<SignupareaInfo> list;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SignupareaInfo> getList() {
        return this.list;
    }

    public void setList(List<SignupareaInfo> list) {
        this.list = list;
    }

    /**
     * One sign-up: name, licence type, phone and time (the page masks name and phone).
     */
    public static class SignupareaInfo {
        private String name;
        private String type;
        /**
         * tel and name are stored as given; no masking happens in this bean.
         */
        private String tel;
        /**
         * time is kept as text, so no parsing or sorting by time happens here.
         */
        private String time;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTel() {
            return this.tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTime() {
            return this.time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
