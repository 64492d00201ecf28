/*
 * Loads the insurance payment page in a CommonWebView by POSTing a form body built from the extras
 * that InsuranceOrderListener sets. afterOnCreate posts the mUrl and stringBuilder that
 * getIntentData fills, so getIntentData has to run first. A JsBridge registered as "stub" lets the
 * page send actions back, and the back key walks the web view's history before leaving.
 */
package com.quameto.ui.activitys.insurance;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.quameto.BaseActivity;
import com.quameto.bean.insurance.ApiGoPayBean;
import com.quameto.ui.views.CommonWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class WebViewPostInsuranceActivity extends BaseActivity
{

    public WebViewPostInsuranceActivity()
    {
        mType = 0;
        mUrl = "";
    }

    protected void afterOnCreate()
    {
        mWebview = (CommonWebView)findViewById(2131428356);
        // The bridge is registered before the page is posted, so the page's script can call it
        // once it loads.
        mWebview.getWebView().addJavascriptInterface(new JsBridge(this), "stub");
        try
        {
            // getBytes() encodes the body in the platform's default charset.
            mWebview.postUrl(mUrl, stringBuilder.toString().getBytes());
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    protected int getContentResId()
    {
        return 2130903370;
    }

    /**
     * Reads the URL and parameter list from the extras. stringBuilder is created whenever extras
     * exist, so it stays empty when the list is null or empty.
     */
    protected void getIntentData()
    {
        super.getIntentData();
        if (getIntent() != null)
        {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
            {
                mUrl = bundle.getString("insurance_url");
                mParams = (ArrayList)bundle.getSerializable("insurance_params");
                stringBuilder = new StringBuilder();
                if (mParams != null && mParams.size() != 0)
                {
                    // Build the form body posted to the pay page
                    for (int i = 0; i < mParams.size(); i++)
                    {
                        ApiGoPayBean.GoPayParamItem gopayparamitem = mParams.get(i);
                        String s = gopayparamitem.getValue();
                        // Only customerName is URL-encoded, as GB2312; other values go in as
                        // given. For the parameters a=1 and b=2 the body is "a=1&b=2".
                        if ("customerName".equals(gopayparamitem.getName()))
                            try
                            {
                                s = URLEncoder.encode(gopayparamitem.getValue(), "GB2312");
                            }
                            catch (UnsupportedEncodingException unsupportedencodingexception)
                            {
                                s = gopayparamitem.getValue();
                            }
                        Log.i("dev", (new StringBuilder()).append(gopayparamitem.getName()).append("  = ").append(s).toString());
                        stringBuilder.append((new StringBuilder()).append(gopayparamitem.getName()).append("=").append(s).toString());
                        // No separator is added after the last item, so the body never ends with
                        // "&".
                        if (i != -1 + mParams.size())
                            stringBuilder.append("&");
                    }

                    Log.i("dev", (new StringBuilder()).append("stringBuilder = ").append(stringBuilder).toString());
                }
            }
        }
    }

    protected String getSubTitle()
    {
        return "\u5B66\u8F66\u4FDD\u9669";
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        // Replaces the default exit transition with this activity's own animation pair.
        overridePendingTransition(2130968590, 2130968596);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // 4 is KEYCODE_BACK: navigate back inside the web view first
        if (i == 4 && mWebview.canGoBack())
        {
            mWebview.goBack();
            return true;
        } else
        {
            return super.onKeyDown(i, keyevent);
        }
    }

    protected void onPause()
    {
        super.onPause();
        mWebview.pause();
    }

    protected void onResume()
    {
        super.onResume();
        mWebview.resume();
    }

    /**
     * Values for the "type" extra; InsuranceOrderListener sends 1.
     */
    public static final int TYPE_QUERY_ITEM = 2;
    public static final int TYPE_QUERY_POLICY = 1;
    private ArrayList<ApiGoPayBean.GoPayParamItem> mParams;
    private StringBuilder stringBuilder;
    private int mType;
    private String mUrl;
    private CommonWebView mWebview;
}
