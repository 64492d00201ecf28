package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

import java.util.List;

public class GetFlowersBean$AdorerinfoEntity {

        private Action<ActionExtParam> clickaction;
        private List<String> icons;

        public Action<ActionExtParam> getClickaction() {
            return clickaction;
        }

        /**
         * Returns the stored list itself, which is null until set; changes made by callers show
         * through.
         */
        public List<String> getIcons() {
            return icons;
        }

        public void setClickaction(Action<ActionExtParam> clickaction) {
            this.clickaction = clickaction;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }
    }
