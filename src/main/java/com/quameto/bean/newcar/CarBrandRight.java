/*
 * Holds the two-level answer that ApiCarBrandRight wraps. A brand's series are reached by walking
 * list, then the clist of each firm in it. Every level implements Serializable. All fields are
 * plain getter and setter pairs with no null checks, so a list missing from the answer stays null.
 */
package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of "brand/{id}/firmline": the series of one brand, grouped by the firm that builds them.
 */
public class CarBrandRight implements Serializable {

    /**
     * Null until set or filled from the answer; getList hands back this same list object, so
     * changes to it change this answer.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One firm (for example "一汽-大众") and its series.
     */
    public static class ListEntity implements Serializable {
        private String firmName;
        private List<ClistEntity> clist;

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public List<ClistEntity> getClist() {
            return clist;
        }

        public void setClist(List<ClistEntity> clist) {
            this.clist = clist;
        }

        /**
         * One series: its id (cid), name and picture.
         */
        public static class ClistEntity implements Serializable {
            private String cid;
            private String name;
            private String icon;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            /**
             * Returns only the series name, so any code that turns the item into text through
             * toString shows just the name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
