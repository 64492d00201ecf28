/*
 * Request for one page of the message box. The constructor fixes the tail path "msgbox/list".
 * buildParams maps user id, type, page index and page size, all as strings. getUrl signs the path
 * and those parameters through AppHelper.buildBbsUrlSigned.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.util.AppHelper;
import com.quameto.common.data.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class MessageListRequest extends BaseRequest {

    private static final String TAIL_URL = "msgbox/list";

    private String uid;
    private String msgType;
    private String pageIndex;
    private String pageSize;

    public MessageListRequest(String uid, String msgType, String pageIndex, String pageSize) {
        setTailUrl(TAIL_URL);
        this.uid = uid;
        this.msgType = msgType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<String, String>(4);
        map.put("userid", uid);
        map.put("type", msgType);
        map.put("pageindex", pageIndex);
        map.put("pagesize", pageSize);
        return map;
    }

    @Override
    public String getUrl() {
        // Parameters are rebuilt on each call, so the signed URL always reflects the current field
        // values.
        return AppHelper.buildBbsUrlSigned(getPath(), buildParams());
    }
}
