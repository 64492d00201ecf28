package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;
import java.util.List;

/**
 * One page of a goddess entry's adorers (showgirl/&lt;id&gt;/adorers): the users who sent her
 * flowers, with the paging.
 */
public class AdorersBean {
    private List<AdorersEntity> adorers;
    private boolean lastpage;
    private int pageindex;

    public List<AdorersEntity> getAdorers() {
        return this.adorers;
    }

    public void setAdorers(List<AdorersEntity> adorers) {
        this.adorers = adorers;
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

    /**
     * userid is a long here but a String in CircleCommentInfo.CommentareaEntity.CommentItem, so
     * convert before comparing the two.
     */
    public static class AdorersEntity {

        private String nickname;
        private long userid;
        private String face;
        private boolean isvip;
        private int flowers;
        private Action<ActionExtParam> useraction;

        public String getFace() {
            return face;
        }

        public int getFlowers() {
            return flowers;
        }

        public String getNickname() {
            return nickname;
        }

        public Action<ActionExtParam> getUseraction() {
            return useraction;
        }

        public long getUserid() {
            return userid;
        }

        /**
         * Under JavaBeans rules isvip() names a property vip while setIsvip names isvip, so
         * introspection cannot pair them.
         */
        public boolean isvip() {
            return isvip;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUseraction(Action<ActionExtParam> useraction) {
            this.useraction = useraction;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }
    }
}
