package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.bean.collect.Collectable;
import com.quameto.util.action.ActionExtParam;
import java.util.List;

/**
 * Answer of a community post's detail page (detail/&lt;id&gt;). It can be put in the local
 * favourites; its id there is the post's infoid.
 */
public class CircleDetailInfo implements Collectable {
    private InfoEntity info;

    public InfoEntity getInfo() {
        return this.info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    @Override
    public String getID() {
        if (info == null || info.getBaseinfoarea() == null) {
            return null;
        }
        return info.getBaseinfoarea().getInfoid();
    }

    /**
     * The post itself (baseinfoarea), its likes and the first page of its comments.
     */
    public static class InfoEntity {
        private CircleItemInfo baseinfoarea;
        private LikeareaEntity likearea;
        private CircleCommentInfo.CommentareaEntity commentarea;

        public CircleItemInfo getBaseinfoarea() {
            return this.baseinfoarea;
        }

        public void setBaseinfoarea(CircleItemInfo baseinfoarea) {
            this.baseinfoarea = baseinfoarea;
        }

        public LikeareaEntity getLikearea() {
            return this.likearea;
        }

        public void setLikearea(LikeareaEntity likearea) {
            this.likearea = likearea;
        }

        public CircleCommentInfo.CommentareaEntity getCommentarea() {
            return this.commentarea;
        }

        public void setCommentarea(CircleCommentInfo.CommentareaEntity commentarea) {
            this.commentarea = commentarea;
        }

        /**
         * Who liked the post: the number of likes and the first likers (likelist).
         */
        public static class LikeareaEntity {
            private int likecount;
            private List<Likeitem> likelist;

            public int getLikecount() {
                return this.likecount;
            }

            public void setLikecount(int likecount) {
                this.likecount = likecount;
            }

            public List<Likeitem> getLikelist() {
                return this.likelist;
            }

            public void setLikelist(List<Likeitem> likelist) {
                this.likelist = likelist;
            }

            /**
             * One like entry, made of a display name and its action; both stay null until set, and nothing
             * here checks them.
             */
            public static class Likeitem {

                private String likeuname;
                private Action<ActionExtParam> action;

                public Action<ActionExtParam> getAction() {
                    return action;
                }

                public String getLikeuname() {
                    return likeuname;
                }

                public void setAction(Action<ActionExtParam> action) {
                    this.action = action;
                }

                public void setLikeuname(String likeuname) {
                    this.likeuname = likeuname;
                }
            }
        }
    }
}
