/*
 * Holds a list of ChampionListEntity rows, each with a user id, nickname, userface string, count
 * and int type. The list reference is stored and returned as is, so changes made through
 * getChampion_list show up in this object.
 */
package com.quameto.bean.sign;

import java.util.List;

public class SignChampion {
    private List<SignChampion.ChampionListEntity> champion_list;

    public List<SignChampion.ChampionListEntity> getChampion_list() {
        return this.champion_list;
    }

    public void setChampion_list(List<SignChampion.ChampionListEntity> champion_list) {
        this.champion_list = champion_list;
    }

    /**
     * Static nested, so entries can be created without a SignChampion instance.
     */
    public static class ChampionListEntity {
        private int count;
        private String nickname;
        /**
         * An int with no mapping to named values in this code, so callers decide what each value
         * means.
         */
        private int type;
        private String userface;
        private long userid;

        public int getCount() {
            return this.count;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getType() {
            return this.type;
        }

        public String getUserface() {
            return this.userface;
        }

        public long getUserid() {
            return this.userid;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }
    }
}
