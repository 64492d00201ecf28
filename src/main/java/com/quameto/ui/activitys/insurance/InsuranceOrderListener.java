/*
 * Handles the reply to TouBaoActivity's payInsurance request. A successful reply with a non-empty
 * pay URL opens WebViewPostInsuranceActivity, passing the URL, the form parameters and type 1 as
 * extras. A failed reply shows the server message if there is one, and a network error shows a
 * fixed short toast.
 */
package com.quameto.ui.activitys.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.net.ResultCallback;

import java.util.ArrayList;

class InsuranceOrderListener
    implements ResultCallback<ApiGoPayBean>
{

    InsuranceOrderListener(TouBaoActivity toubaoactivity)
    {
        activity = toubaoactivity;
    }

    public void onError(VolleyError error)
    {
        Toast.makeText(App.getInstance(), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5", 0).show();
    }

    public void onSuccess(ApiGoPayBean apigopaybean)
    {
        // Success needs a non-null bean, code 0 and a non-null result. A success without a pay URL
        // does nothing.
        if (apigopaybean != null && apigopaybean.getCode() == 0 && apigopaybean.getResult() != null)
        {
            if (!TextUtils.isEmpty(apigopaybean.getResult().getPayUrl()))
            {
                String s = apigopaybean.getResult().getPayUrl();
                ArrayList arraylist = (ArrayList)apigopaybean.getResult().getParams();
                Intent intent = new Intent(activity, WebViewPostInsuranceActivity.class);
                Bundle bundle = new Bundle();
                // These keys must match the ones WebViewPostInsuranceActivity.getIntentData reads.
                // The parameter list goes into the Bundle as a Serializable ArrayList.
                bundle.putString("insurance_url", s);
                bundle.putInt("type", 1);
                bundle.putSerializable("insurance_params", arraylist);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else
        if (apigopaybean != null && !TextUtils.isEmpty(apigopaybean.getMsg()))
        {
            Toast.makeText(App.getInstance(), apigopaybean.getMsg(), 0).show();
        }
    }

    final TouBaoActivity activity;
}
