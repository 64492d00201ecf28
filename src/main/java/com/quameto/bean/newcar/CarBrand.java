package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of "brand": every brand with its sort letter (allList, in letter order) and the hot
 * brands shown in the grids (hotList). Saved as new_car_brand.json and read back from there.
 */
public class CarBrand implements Serializable {

    private List<AllListEntity> allList;
    private List<AllListEntity> hotList;

    public List<AllListEntity> getAllList() {
        return allList;
    }

    public void setAllList(List<AllListEntity> allList) {
        this.allList = allList;
    }

    public List<AllListEntity> getHotList() {
        return hotList;
    }

    public void setHotList(List<AllListEntity> hotList) {
        this.hotList = hotList;
    }

    /**
     * One brand: its id (pid), name, logo and the first letter of its pinyin (sortLetter, "A".."Z").
     */
    public static class AllListEntity implements Serializable {
        private String pid;
        private String name;
        private String icon;
        private String sortLetter;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }

        /**
         * The brand name, as the section adapters show their items.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
