/*
 * Serializable top-level class whose name contains a dollar sign; it is not nested in
 * NewCircleInfo, so it is always referred to by this full name. It holds a click action, a cover
 * image, an open flag, an icon list, a gif url and two counters, with plain getters and setters.
 */
package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

public class NewCircleInfo$GoddessEntity implements Serializable {
        private Action<ActionExtParam> clickaction;
        private String coverimg;
        /**
         * The boolean getter is named isIsopen, with the field name kept after the is prefix.
         */
        private boolean isopen;
        /**
         * getIcons returns this stored list itself, so changes made through it change this object.
         */
        private List<String> icons;
        /**
         * gifurl and coverimg are plain strings that are not checked.
         */
        private String gifurl;
        /**
         * adorers and flowers are ints that default to 0.
         */
        private int adorers;
        private int flowers;

        public int getAdorers() {
            return adorers;
        }

        public Action<ActionExtParam> getClickaction() {
            return clickaction;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public int getFlowers() {
            return flowers;
        }

        public String getGifurl() {
            return gifurl;
        }

        public List<String> getIcons() {
            return icons;
        }

        public boolean isIsopen() {
            return isopen;
        }

        public void setAdorers(int adorers) {
            this.adorers = adorers;
        }

        public void setClickaction(Action<ActionExtParam> clickaction) {
            this.clickaction = clickaction;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setGifurl(String gifurl) {
            this.gifurl = gifurl;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public void setIsopen(boolean isopen) {
            this.isopen = isopen;
        }
    }
