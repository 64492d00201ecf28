package com.quameto.common.data.request;

/**
 * Mutable holder for five strings, all null until set.
 */
public class ExtraStrings {

    public String first;

    public String second;

    public String third;

    public String fourth;

    public String fifth;

}
