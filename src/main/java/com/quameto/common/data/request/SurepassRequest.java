/*
 * Fetches sure-pass data for one subject and user at baoguo/getsurepass. It sends kemu, userid and
 * the app's version name as query params, with the default method 0.
 */
package com.quameto.common.data.request;

import com.quameto.App;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class SurepassRequest extends BaseRequest {

    public int pageindex;
    public int pagesize;
    public int kemu_type;
    public String userid;

    public SurepassRequest(int type, String id) {
        this.kemu_type = type;
        this.userid = id;
        setTailUrl("baoguo/getsurepass");
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>(2);
        // kemu_type 1 and userid abc give kemu=1 and userid=abc.
        params.put("kemu", "" + this.kemu_type);
        params.put("userid", this.userid);
        params.put("appVer", DeviceUtil.getVersionName(App.getInstance()));
        return params;
    }

}
