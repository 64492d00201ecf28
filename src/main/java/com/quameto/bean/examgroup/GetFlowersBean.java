package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;
import java.util.List;

/**
 * The flower page of a goddess entry (showgirl/getflowers): the goddess (userinfo), her adorers'
 * avatars (adorerinfo), the gifts on offer (flowers) and the coins of the user (usercoins).
 */
public class GetFlowersBean {
    private UserinfoEntity userinfo;
    private AdorerinfoEntity adorerinfo;
    private List<FlowersEntity> flowers;
    private int usercoins;

    public UserinfoEntity getUserinfo() {
        return this.userinfo;
    }

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public AdorerinfoEntity getAdorerinfo() {
        return this.adorerinfo;
    }

    public void setAdorerinfo(AdorerinfoEntity adorerinfo) {
        this.adorerinfo = adorerinfo;
    }

    public List<FlowersEntity> getFlowers() {
        return this.flowers;
    }

    public void setFlowers(List<FlowersEntity> flowers) {
        this.flowers = flowers;
    }

    public int getUsercoins() {
        return this.usercoins;
    }

    public void setUsercoins(int usercoins) {
        this.usercoins = usercoins;
    }

    /**
     * The goddess: avatar, name, the flowers she got and her number of adorers (adovers).
     */
    public static class UserinfoEntity {
        private String face;
        private String nickname;
        private int flowers;
        private int adovers;

        public String getFace() {
            return this.face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return this.nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getFlowers() {
            return this.flowers;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public int getAdovers() {
            return this.adovers;
        }

        public void setAdovers(int adovers) {
            this.adovers = adovers;
        }
    }

    public static class AdorerinfoEntity {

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

    /**
     * One flower gift on offer: its id, how many flowers it is (unit) and its price in coins. Gifts
     * sort by price, cheapest first.
     */
    public static class FlowersEntity implements Comparable<FlowersEntity> {
        private String giftid;
        private int unit;
        private int coins;

        public String getGiftid() {
            return this.giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public int getUnit() {
            return this.unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getCoins() {
            return this.coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        @Override
        public int compareTo(FlowersEntity another) {
            return coins < another.coins ? -1 : (coins == another.coins ? 0 : 1);
        }
    }
}
