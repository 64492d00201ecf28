/*
 * Displays a web page in a CommonWebView, with the page URL and the screen title taken from the
 * "url" and "title" intent extras. afterOnCreate runs initView, and since getSubTitle returns
 * null, the title comes only from setTitle there.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Intent;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.views.CommonWebView;

public class PKRuleActivity extends BaseActivity {

    private CommonWebView mWeb;
    private Intent intent;
    private String url = "";
    private String title = "";

    private void initView() {
        mWeb = (CommonWebView) findViewById(R.id.pk_rule_web);
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        setTitle(title);
        mWeb.loadUrl(url);
    }

    @Override
    protected int getContentResId() {
        return 2130903369;
    }

    @Override
    protected String getSubTitle() {

        return null;
    }

    @Override
    protected void afterOnCreate() {
       initView();
    }

}
