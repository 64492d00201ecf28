package com.quameto.bean.newcar;

import java.util.List;

/**
 * Answer of "product/{id}/overview": one model (carInfo) and the dealers selling it in the
 * user's city (franchiser).
 */
public class ChexingDetailList {

    private CarInfoEntity carInfo;
    private List<FranchiserEntity> franchiser;

    public CarInfoEntity getCarInfo() {
        return carInfo;
    }

    public List<FranchiserEntity> getFranchiser() {
        return franchiser;
    }

    /**
     * The model: its name, picture, level, displacement and gearbox texts.
     */
    public static class CarInfoEntity {
        private String carTypeName;
        private String icon;
        private String level;
        private String displacement;
        private String gearbox;

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getIcon() {
            return icon;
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
    }

    /**
     * One dealer: franchiserType 1 is a 4S shop, any other value another kind of dealer.
     */
    public static class FranchiserEntity {
        private int franchiserType;
        private String name;
        private String address;
        private String tel;
        private String price;

        public int getFranchiserType() {
            return franchiserType;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getPrice() {
            return price;
        }
    }
}
