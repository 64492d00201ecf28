/*
 * Serializable top-level class whose name contains a dollar sign and is not nested in
 * NewCircleInfo. It holds a nickname, a face string, a vip flag, two counters and two Action
 * values, with plain getters and setters.
 */
package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

import java.io.Serializable;

public class NewCircleInfo$UserinfoEntity implements Serializable {
        private String nickname;
        private String face;
        /**
         * The boolean getter is named isIsvip, keeping the field name after the is prefix.
         */
        private boolean isvip;
        /**
         * coins and flowers are ints that default to 0.
         */
        private int coins;
        /**
         * city and jiaxiao are Action<ActionExtParam> objects rather than plain strings, and they
         * stay null until set.
         */
        private Action<ActionExtParam> city;
        private Action<ActionExtParam> jiaxiao;
        private int flowers;

        public Action<ActionExtParam> getCity() {
            return city;
        }

        public int getCoins() {
            return coins;
        }

        public String getFace() {
            return face;
        }

        public int getFlowers() {
            return flowers;
        }

        public Action<ActionExtParam> getJiaxiao() {
            return jiaxiao;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isIsvip() {
            return isvip;
        }

        public void setCity(Action<ActionExtParam> city) {
            this.city = city;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setFlowers(int flowers) {
            this.flowers = flowers;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public void setJiaxiao(Action<ActionExtParam> jiaxiao) {
            this.jiaxiao = jiaxiao;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
