package com.quameto.bean.examgroup;

import java.util.List;

/**
 * The groups (boards) of the community; the app caches the list in the file group_info_json.
 */
public class CircleGroupInfo {
    private List<GroupInfo> groups;

    public List<GroupInfo> getGroups() {
        return this.groups;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    /**
     * One group (board) of the community: its id (cateid, 0 for the app's own fixed tabs), name,
     * type, icon and the numbers of posts (totalinfocount) and members (totalusercount).
     */
    public static class GroupInfo {
        private int cateid;
        private String catename;
        private int catetype;
        private String icon;
        private int totalinfocount;
        private int totalusercount;

        public int getCateid() {
            return this.cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public String getCatename() {
            return this.catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public int getCatetype() {
            return this.catetype;
        }

        public void setCatetype(int catetype) {
            this.catetype = catetype;
        }

        public String getIcon() {
            return this.icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getTotalinfocount() {
            return this.totalinfocount;
        }

        public void setTotalinfocount(int totalinfocount) {
            this.totalinfocount = totalinfocount;
        }

        public int getTotalusercount() {
            return this.totalusercount;
        }

        public void setTotalusercount(int totalusercount) {
            this.totalusercount = totalusercount;
        }
    }
}
