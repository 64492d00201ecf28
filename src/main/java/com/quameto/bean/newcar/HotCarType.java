package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of "line": one page of car series (hot sellers of a level, or the series matching a
 * brand, price or level filter).
 */
public class HotCarType implements Serializable {

    private List<ClistEntity> clist;

    public List<ClistEntity> getClist() {
        return clist;
    }

    public void setClist(List<ClistEntity> clist) {
        this.clist = clist;
    }

    /**
     * One series: id (cid), name, picture, brand name and price range text. Travels in Intents to
     * the inquiry form and the picture screens.
     */
    public static class ClistEntity implements Serializable {
        private String cid;
        private String name;
        private String icon;
        private String brandName;
        private String price;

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

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
