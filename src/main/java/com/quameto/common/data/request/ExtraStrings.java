/*
 * Plain holder of string filter, location and paging values; no logic.
 */
package com.quameto.common.data.request;

public class ExtraStrings {

    public String filter;

    public String latitude;

    public String longitude;

    public String pageIndex;

    public String pageSize;

}
