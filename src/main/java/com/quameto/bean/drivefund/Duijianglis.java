package com.quameto.bean.drivefund;

import java.util.List;

/**
 * The winners of one fund period: whether the user won (iswinner 1) and how much (total, in
 * yuan), the cash-out details the user already gave (userinfo, null until then) and the winner
 * tables of the period (winnerlist).
 */
public class Duijianglis {

    private int fundnum;
    private int iswinner;
    private int total;
    private UserinfoEntity userinfo;
    private List<WinnerlistEntity> winnerlist;

    public int getFundnum() {
        return fundnum;
    }

    public int getIswinner() {
        return iswinner;
    }

    public int getTotal() {
        return total;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public List<WinnerlistEntity> getWinnerlist() {
        return winnerlist;
    }

    /**
     * Real name, mobile and Alipay account the prize is paid to.
     */
    public static class UserinfoEntity {
        private String name;
        private String phone;
        private String alipay;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAlipay() {
            return alipay;
        }
    }

    /**
     * One winner table: its title (for example "第3期") and its rows.
     */
    public static class WinnerlistEntity {
        private String title;
        private List<RowsEntity> rows;

        public String getTitle() {
            return title;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * One winner: user name and amount in yuan.
         */
        public static class RowsEntity {
            private String name;
            private int money;

            public String getName() {
                return name;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
