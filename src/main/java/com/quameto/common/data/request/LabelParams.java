/*
 * Plain bean of id, page and page size strings, with getters and setters; it builds no request,
 * and all fields start null.
 */
package com.quameto.common.data.request;

public class LabelParams {

    private String id;

    private String page;

    private String pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
