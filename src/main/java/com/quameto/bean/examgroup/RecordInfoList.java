package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;
import java.util.List;

/**
 * The driving-record (GIF) categories of the community: one RecordInfo per category.
 */
public class RecordInfoList {
    private List<RecordInfo> list;

    public List<RecordInfo> getList() {
        return this.list;
    }

    public void setList(List<RecordInfo> list) {
        this.list = list;
    }

    /**
     * Same fields as GroupItemInfo plus two counts, but cateid is an int here and a String there.
     */
    public static class RecordInfo {

        private Action<ActionExtParam> action;
        private String text;
        /**
         * The counts are ints that read 0 when unset, and nothing here keeps them non-negative.
         */
        private int totalusercount;
        private int totalinfocount;
        private int cateid;
        /**
         * The icon fields are strings and may be null when not set.
         */
        private String normalicon;
        private String hightedicon;

        public Action<ActionExtParam> getAction() {
            return action;
        }

        public int getCateid() {
            return cateid;
        }

        public String getHightedicon() {
            return hightedicon;
        }

        public String getNormalicon() {
            return normalicon;
        }

        public String getText() {
            return text;
        }

        public int getTotalinfocount() {
            return totalinfocount;
        }

        public int getTotalusercount() {
            return totalusercount;
        }

        public void setAction(Action<ActionExtParam> action) {
            this.action = action;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public void setHightedicon(String hightedicon) {
            this.hightedicon = hightedicon;
        }

        public void setNormalicon(String normalicon) {
            this.normalicon = normalicon;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTotalinfocount(int totalinfocount) {
            this.totalinfocount = totalinfocount;
        }

        public void setTotalusercount(int totalusercount) {
            this.totalusercount = totalusercount;
        }
    }
}
