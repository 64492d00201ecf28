/*
 * Reports the outcome of the authMobile request from TouBaoActivity.sendMMS. Code 0 shows a fixed
 * confirmation toast, any other code shows the server message if there is one, and a null reply or
 * a network error shows nothing. The countdown keeps running in every case.
 */
package com.quameto.ui.activitys.insurance;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;

class TouBaoResponseListener
    implements ResultCallback<ApiBase>
{

    TouBaoResponseListener(TouBaoActivity toubaoactivity)
    {
        activity = toubaoactivity;
    }

    public void onError(VolleyError error)
    {
    }

    public void onSuccess(ApiBase apibase)
    {
        if (apibase != null)
            if (apibase.getCode() == 0)
                Toast.makeText(App.getInstance(), "\u5DF2\u53D1\u9001\u8BF7\u6C42", 0).show();
            else
            if (!TextUtils.isEmpty(apibase.getMsg()))
                Toast.makeText(App.getInstance(), apibase.getMsg(), 0).show();
    }

    final TouBaoActivity activity;
}
