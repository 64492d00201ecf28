package com.quameto.bean.examgroup;

/**
 * Answer of showgirl/sendflower: the coins the user has left.
 */
public class SendFlowersBean {
    private int coins;

    public int getCoins() {
        return this.coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
