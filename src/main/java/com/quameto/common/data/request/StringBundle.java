/*
 * Plain holder of string fields; no logic or validation.
 */
package com.quameto.common.data.request;

public class StringBundle {
    public String kemu;

    public String carType;

    public String bestScore;

    public String useTime;

    public String proId;
}
