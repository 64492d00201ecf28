/*
 * ApiBase's generic envelope wraps one CoinEntity; its int total reads 0 until setTotal or
 * deserialization assigns it.
 */
package com.quameto.bean.api;

/**
 * Answer of apicoin/total/&lt;userId&gt;: the user's coin total.
 */
public class ApiGetCoin extends ApiBase<ApiGetCoin.CoinEntity> {

    public static class CoinEntity {
        private int total;

        public int getTotal() {
            return this.total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
