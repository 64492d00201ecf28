/*
 * Shows the discussion for one debate topic in a fragment and starts GroupPostActivity to post an
 * opinion on a side. The topic id is read from the intent's "extparam" map, kept here and passed
 * to the fragment as its "infoid" argument before the fragment is added. postArgue hands the
 * fragment's handler to GroupPostActivity through its static mCallBackHandler, so a successful
 * post is delivered back to the fragment.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.fragment.examgroup.GroupArgueFragment;
import com.quameto.account.AccountManager;

import java.util.Map;

public class GroupTopicArgueActivity extends BaseActivity {

    /**
     * 标记，是来自争议
     */
    public static final String FLAG_FROM_ARGUE = "from_argue";

    GroupArgueFragment mFragment;

    private String topicid;

    @Override
    protected void afterOnCreate() {
        StatisticsManager.onEvent(this, "Community_topicPV", false);
        mFragment = new GroupArgueFragment();
        // Must run before the add transaction below so the fragment has its arguments before it is
        // attached.
        initBundleArguments(getIntent());
        findViewById(R.id.post_argue_image_back_area).setOnClickListener(new ArgueClickListener(this));
        findViewById(R.id.post_argue_image_area).setOnClickListener(new PostArgueClickListener(this));

        getSupportFragmentManager().beginTransaction().add(R.id.argue_fragment_container, mFragment).commit();

        new Handler().postDelayed(new ArgueFragmentVisibleTask(this), 500);

    }



    @Override
    protected int getContentResId() {
        return R.layout.activity_group_argue;
    }

    /**
     * 初始化参数
     */
    private void initBundleArguments(Intent intent) {
        // Only a Map under "extparam" with a non-null "infoid" sets the topic; otherwise topicid
        // stays null and the fragment gets no arguments.
        if (intent != null && intent.getExtras() != null) {
            Object param = intent.getExtras().get("extparam");
            if (param instanceof Map<?, ?>) {
                Object parm1 = ((Map<?, ?>) param).get("infoid");
                if (parm1 != null)
                    try {
                        String topicid = parm1.toString();
                        this.topicid = topicid;
                        Bundle bundle = new Bundle();
                        bundle.putString("infoid", topicid);
                        mFragment.setArguments(bundle);
                    } catch (Exception e) {
                    }
            }
        }
    }

    @Override
    protected String getSubTitle() {
        return "话题讨论";
    }


    /**
     * atude is the side, which GroupPostActivity labels as 0 or 1; a user not logged in is sent to
     * login and must tap again afterwards.
     */
    final void postArgue(int atude) {
        if (!AccountManager.getInstance(mContext).isLoggedIn())
            AccountManager.getInstance(mContext).startLoginActivity();
        else {
            GroupPostActivity.mCallBackHandler = mFragment.getHandler();
            Intent i = new Intent(mContext, GroupPostActivity.class);
            i.putExtra("topictype", atude);
            i.putExtra("topicid", topicid);
            i.putExtra("is_form_argue", "from_argue");
            startActivity(i);
        }
    }
}
