package com.quameto.bean.newcar;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Answer of "line/{id}": one series (carInfo) and its models grouped under a heading such as
 * "2.0L 自动" (clist, in the server's order).
 */
public class ChexiDetailList {

    private CarInfo carInfo;
    private Map<String, List<CarItem>> clist;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public Map<String, List<CarItem>> getClist() {
        return clist;
    }

    /**
     * The series: id (cid), name, picture, level, displacement and gearbox texts, and the number
     * of its pictures as text. Travels in Intents to the model and picture screens.
     */
    public static class CarInfo implements Serializable {
        private String cid;
        private String name;
        private String icon;
        private String level;
        private String displacement;
        private String gearbox;
        private String imageCount;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLevel() {
            return level;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getGearbox() {
            return gearbox;
        }

        /**
         * Never null: a missing count reads as "0".
         */
        public String getImageCount() {
            return imageCount == null ? "0" : imageCount;
        }
    }

    /**
     * One model of the series: its id, name and guide price text.
     */
    public static class CarItem implements Serializable {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
