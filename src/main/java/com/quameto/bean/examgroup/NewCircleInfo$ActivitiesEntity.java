package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing the fields breaks reading older serialized
 * copies. Both fields are null until set.
 */
public class NewCircleInfo$ActivitiesEntity implements Serializable {
        private Action<ActionExtParam> clickaction;
        private String title;

        public Action<ActionExtParam> getClickaction() {
            return clickaction;
        }

        public String getTitle() {
            return title;
        }

        public void setClickaction(Action<ActionExtParam> clickaction) {
            this.clickaction = clickaction;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
