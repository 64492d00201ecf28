package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of a post's comment list (detail/&lt;id&gt;/comment/list): one page of comments.
 */
public class CircleCommentInfo implements Serializable {
    private CommentareaEntity list;

    public CommentareaEntity getList() {
        return this.list;
    }

    public void setList(CommentareaEntity list) {
        this.list = list;
    }

    /**
     * One page of a post's comments (commentlist) with its paging: pageindex, pagesize, lastpage.
     */
    public static class CommentareaEntity implements Serializable {
        private List<CommentItem> commentlist;
        private boolean lastpage;
        private int pageindex;
        private int pagesize;

        public List<CommentItem> getCommentlist() {
            return this.commentlist;
        }

        public void setCommentlist(List<CommentItem> commentlist) {
            this.commentlist = commentlist;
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

        /**
         * Serializable with no serialVersionUID, so changing the fields changes the computed id and older
         * serialized copies no longer read back.
         */
        public static class CommentItem implements Serializable {

            /**
             * id, userid, floor and the date fields are all strings; nothing here checks their
             * format or converts them.
             */
            private String id;
            private String nickname;
            private String userid;
            private String comment;
            private String commentdate;
            private String face;
            private boolean isvip;
            private String repliedcomment;
            private Action<ActionExtParam> useraction;
            private String createtime;
            private String floor;
            /**
             * usertype is the only numeric field and reads 0 when unset.
             */
            private int usertype;

            public String getComment() {
                return comment;
            }

            public String getCommentdate() {
                return commentdate;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getFace() {
                return face;
            }

            public String getFloor() {
                return floor;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * repliedcomment is a plain string, not a nested comment, and is null when not set.
             */
            public String getRepliedcomment() {
                return repliedcomment;
            }

            public Action<ActionExtParam> getUseraction() {
                return useraction;
            }

            public String getUserid() {
                return userid;
            }

            public int getUsertype() {
                return usertype;
            }

            /**
             * isvip() names a property vip under JavaBeans rules while setIsvip names isvip, so
             * introspection cannot pair them.
             */
            public boolean isvip() {
                return isvip;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCommentdate(String commentdate) {
                this.commentdate = commentdate;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsvip(boolean isvip) {
                this.isvip = isvip;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRepliedcomment(String repliedcomment) {
                this.repliedcomment = repliedcomment;
            }

            public void setUseraction(Action<ActionExtParam> useraction) {
                this.useraction = useraction;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }
        }
    }
}
