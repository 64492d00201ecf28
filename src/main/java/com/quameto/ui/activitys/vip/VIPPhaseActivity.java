/*
 * Shows one study phase of the VIP course with its chapter list and an exam button. The phase
 * index and current chapter come from a VIPPhaseLockInfoBean in the intent. The index is clamped
 * so it can safely index the phase name array. Each onResume runs a PhaseLoadTask, and updateView
 * then shows or hides the button from the loaded state. The button opens ReadyToTestActivity with
 * the phase and chapter.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.vip.VIPPhaseBean;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.adatpers.vip.VipChapterAdapter;
import com.quameto.ui.views.NoScrollListView;
import com.quameto.util.CityData;

import java.util.LinkedList;
import java.util.List;

public class VIPPhaseActivity extends BaseActivity {

    ScrollView mSVPhaseContainer;

    /**
     * 进入考试的按钮
     */
    private TextView mTVButton;

    SimpleDraweeView mLoading;
    NoScrollListView lv;

    private VIPPhaseLockInfoBean intentInfo;

    private List<VIPPhaseBean> mData = new LinkedList<VIPPhaseBean>();

    /**
     * Zero-based phase index, used directly as an index into CityData.phaseNames.
     */
    int mPhaseStartFromZero = 0; // 从零开始。是为了跟内容页面的字符串匹配ARRAY

    /**
     * Chapter number taken from the intent; updateView compares it with the number of chapters.
     */
    int mDoWhatChapter = 0;

    /**
     * When true, updateView shows the button with the finish text, whatever the chapter check
     * decided.
     */
    boolean mIsAllPassed = false;

    @Override
    protected void afterOnCreate() {
        mTVButton = (TextView) findViewById(R.id.tv_button);
        mSVPhaseContainer = (ScrollView) findViewById(R.id.sv_phase_container);
        mLoading = (SimpleDraweeView) findViewById(R.id.iv_loading);
        lv = (NoScrollListView) findViewById(R.id.lv_chapter);

        VipChapterAdapter adapter = new VipChapterAdapter(mContext);
        lv.setAdapter(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip_phase;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            intentInfo = (VIPPhaseLockInfoBean) getIntent().getSerializableExtra("vip_phase_info");

            if (intentInfo != null) {
                // The index is clamped to 0..5, so a bad intent value cannot overflow the names
                // array; for example -1 becomes 0 and 9 becomes 5.
                mPhaseStartFromZero = intentInfo.getPhaseIndex();
                mDoWhatChapter = intentInfo.getCurrentChapter();
                mPhaseStartFromZero = Math.max(mPhaseStartFromZero, 0);
                mPhaseStartFromZero = Math.min(mPhaseStartFromZero, 5);
            }
        }
    }

    @Override
    protected String getSubTitle() {
        // Uses the clamped index, so it stays within 0..5; with no intent data it stays 0 and the
        // first phase name is used.
        return getString(R.string.vip_title, CityData.phaseNames[mPhaseStartFromZero]);
    }

    int[] numOfQuestionArray;

    String[] doPercentArray;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 前往刷题界面
        case R.id.tv_button:
            Intent intent = new Intent(this, ReadyToTestActivity.class);

            // The test type is always 0 from this screen, and the phase and chapter are passed as
            // they are.
            intent.putExtra("vip_test_type", 0);
            intent.putExtra("vip_intent_phase", mPhaseStartFromZero);

            // 考题所在的章节: the chapters done, all of them once the test is offered
            int chapter = mDoWhatChapter;
            intent.putExtra("vip_intent_chapter", chapter);

            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The task runs again on every resume, so the phase state is refreshed after returning
        // from a test.
        new PhaseLoadTask(this).execute();
    }

    final void updateView() {

        // With no intent data the button is disabled and hidden, whatever the flags say.
        if (intentInfo == null || mData == null) { // 没有数据
            mTVButton.setEnabled(false);
            mTVButton.setVisibility(View.GONE);
        }

        else {

            // The button appears only when the chapter value equals the number of entries in
            // doPercentArray; for example chapter 4 with 4 entries shows it, and 3 with 4 hides
            // it.
            if (mDoWhatChapter == doPercentArray.length) {
                mTVButton.setEnabled(true);
                mTVButton.setOnClickListener(this);
                mTVButton.setVisibility(View.VISIBLE);
            } else {
                mTVButton.setEnabled(false);
                mTVButton.setVisibility(View.GONE);
            }

            // 该阶段所有的章节都做完了
            if (mIsAllPassed) {
                mTVButton.setText(getResources().getString(R.string.vip_phase_finish_tip));
                mTVButton.setEnabled(true);
                mTVButton.setSelected(true);
                mTVButton.setVisibility(View.VISIBLE);

            }
        }
    }

}
