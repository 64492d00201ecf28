package com.quameto.bean.examgroup;

import java.util.List;

/**
 * A page of a community post list (a group's posts, the user's posts), with the group
 * categories of the community home (cate).
 */
public class CircleInfo {
    private ListEntity list;
    private List<GroupItemInfo> cate;

    public ListEntity getList() {
        return this.list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public List<GroupItemInfo> getCate() {
        return this.cate;
    }

    public void setCate(List<GroupItemInfo> cate) {
        this.cate = cate;
    }

    /**
     * One page of posts (infolist) with its paging, and for a user's own list the user's avatar
     * (face) and VIP flag.
     */
    public static class ListEntity {
        private List<CircleItemInfo> infolist;
        private boolean lastpage;
        private int pageindex;
        private int pagesize;
        private String face;
        private boolean isvip;

        public List<CircleItemInfo> getInfolist() {
            return this.infolist;
        }

        public void setInfolist(List<CircleItemInfo> infolist) {
            this.infolist = infolist;
        }

        public boolean isLastpage() {
            return this.lastpage;
        }

        public void setLastpage(boolean lastpage) {
            this.lastpage = lastpage;
        }

        public int getPageindex() {
            return this.pageindex;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public int getPagesize() {
            return this.pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public String getFace() {
            return this.face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public boolean isvip() {
            return this.isvip;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }
    }
}
