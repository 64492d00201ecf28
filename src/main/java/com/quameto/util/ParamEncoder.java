package com.quameto.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the answer holds the same parameters sorted by key, plus "sign", the
 * MD5 (see {@link DigestUtil}) of "k1=v1&amp;k2=v2..." over those sorted parameters, with raw
 * (not URL-encoded) values and null values as "". The backend recomputes it the same way.
 */
public class ParamEncoder {

    public static final String SIGN_KEY = "sign";

    private ParamEncoder() {
    }

    /**
     * A signed copy of params; params itself is left unchanged. A null map signs as empty.
     */
    public static Map<String, String> encode(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && !SIGN_KEY.equals(e.getKey())) {
                    sorted.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        sorted.put(SIGN_KEY, sign(sorted));
        return sorted;
    }

    /**
     * The signature of params (already free of "sign"), in key order.
     */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return DigestUtil.digest(sb.toString());
    }
}
