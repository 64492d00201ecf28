/*
 * Adds a fixed ver key to the paging params and signs the URL with AppHelper.buildBbsUrlSigned.
 */
package com.quameto.common.data.request;

import com.quameto.util.AppHelper;

import java.util.Map;

public class VersionedPagedRequest extends PagedBaseRequest {

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = super.buildParams();
        params.put("ver", "1.0.1");
        return params;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildBbsUrlSigned(getPath(), buildParams());
    }

    @Override
    protected String getNextPageIndex() {
        // Always 1, so a load with mRefresh false still asks for the first page.
        return "1";
    }
}
