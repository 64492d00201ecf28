/*
 * Hosts two message lists, user messages and then system messages, as ViewPager pages under a
 * LineTabIndicator. When opened from a push it records the app's current activity, logs
 * statistics, and may preselect a tab from the message type. If asked to launch main, finish()
 * reopens the recorded activity, or GuideActivity.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.activitys.GuideActivity;
import com.quameto.util.IntentKeys;

public class MessageActivity extends BaseActivity {

    private ViewPager mPager;

    private LineTabIndicator mTab;
    
    private boolean mIsFromPush = false;
    
    private boolean mIsLaunchMain = false;
    
    private Activity mCurrentActivity;

    @Override
    protected void afterOnCreate() {
        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        mIsLaunchMain = getIntent().getBooleanExtra("is_launch_main", false);
        if(mIsFromPush){
            // Captured here so that onResume can restore it and finish() can return to its class.
            mCurrentActivity = App.getInstance().getCurrentActivity();
            writeToStatistical("Push_yunying", false);
        }
        mPager = (ViewPager) findViewById(R.id.viewpager);
        MessagePageAdapter adapter = new MessagePageAdapter(this, mPager);
        // Tabs are added before setAdapter, and the adapter is set before setViewPager, which
        // throws if the pager has no adapter.
        adapter.addTab(getString(R.string.tab_msg_user),UserMessgeFragment.class);
        adapter.addTab(getString(R.string.tab_msg_system),SystemMessageFragment.class);
        mPager.setAdapter(adapter);
        
        mTab = (LineTabIndicator) findViewById(R.id.line_tab_indicator);
        mTab.setViewPager(mPager);
        mTab.setBackgroundColor(getResources().getColor(R.color.color_white));

        String pushType = getIntent().getStringExtra(IntentKeys.KEY_MESSAGE_TYPE);
        if (pushType != null) {
            // Type "2" selects index 1, the second tab added (system messages); any other non-null
            // type selects the first tab.
            if (pushType.equals("2")) {
                mTab.setCurrentItem(1);
                writeToStatistical("Push_xitongxiaoxi",false);
            } else {
                mTab.setCurrentItem(0);
                writeToStatistical("Push_huifuyuzan",false);
            }
        }
    }
    
    
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); when no activity was captured, GuideActivity is started
        // instead.
        if(mIsLaunchMain){
            Intent intent = new Intent(MessageActivity.this,mCurrentActivity == null ? GuideActivity.class : mCurrentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
      }

    @Override
    protected int getContentResId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected String getSubTitle() {
        return "消息";
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the activity captured at creation as the app's current activity each time this
        // screen resumes.
        if(mIsFromPush){
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }
    }

}
