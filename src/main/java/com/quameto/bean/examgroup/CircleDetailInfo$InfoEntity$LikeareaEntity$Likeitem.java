package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

/**
 * One like entry, made of a display name and its action; both stay null until set, and nothing
 * here checks them.
 */
public class CircleDetailInfo$InfoEntity$LikeareaEntity$Likeitem {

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
