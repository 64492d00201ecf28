package com.quameto.common.data.request;

public class StringBundle {
    public String first;

    public String second;

    public String third;

    public String fourth;

    public String fifth;
}
