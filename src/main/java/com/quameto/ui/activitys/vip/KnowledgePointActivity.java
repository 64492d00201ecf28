/*
 * Shows one knowledge point's title and content, with a button that opens
 * VIPKnowledgeExerciseActivity for its questions. getIntentData reads a KnowledgeIntentBean from
 * the intent and counts the question ids in its comma-separated mark. afterOnCreate builds the
 * views, adds a share action to the title bar, and writes the title, content and question count
 * into them. The button passes the mark on unchanged.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.ui.activitys.exercise.VIPKnowledgeExerciseActivity;
import com.wuba.android.lib.commons.PhoneValidator;

public class KnowledgePointActivity extends BaseActivity {
    private TextView mTVTitle;// 标题
    private TextView mTVContent;
    private Button mBTNDoExercise;
    private KnowledgeIntentBean mKnoewldgeIntentBean;

    String mStrLevelTitle;
    String mStrKnowledgeContent;

    /**
     * Stays 0 when the mark is empty or there is no bean.
     */
    private int mQuestionNum = 0; // 知识点试题数量
    private String mStrQuestionMark = ""; // 知识点题目id标记

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // A missing intent or bean leaves the title and content null and the count 0.
        if (intent == null) {
            return;
        }
        mKnoewldgeIntentBean = (KnowledgeIntentBean) intent
                .getSerializableExtra("intent_vip_knowledge_bean");
        if (mKnoewldgeIntentBean == null) {
            return;
        }
        mStrQuestionMark = mKnoewldgeIntentBean.getQuestionMark();
        if (!PhoneValidator.isEmpty(mStrQuestionMark)) {
            // Counts the comma-separated ids: "12,15,20" gives 3. String.split drops trailing
            // empty strings, so "12,15," gives 2.
            mQuestionNum = mStrQuestionMark.split(",").length;
        }

        mStrLevelTitle = mKnoewldgeIntentBean.getTitle();
        mStrKnowledgeContent = mKnoewldgeIntentBean.getContent();
    }

    private void initShareView() {
        setRightOnClick(new KnowledgeShareClickListener(this));
        setRightText(getString(R.string.str_share_text));
        showRight();
    }

    private void initView() {
        mTVTitle = (TextView) findViewById(R.id.tv_knowledge_title);
        mTVContent = (TextView) findViewById(R.id.tv_knowledge_content);
        mBTNDoExercise = (Button) findViewById(R.id.btn_do_exercise);
        mBTNDoExercise.setOnClickListener(this);

        initShareView();
    }

    private void updateView() {
        mTVTitle.setText(mStrLevelTitle);
        mTVContent.setText(mStrKnowledgeContent);
        // The question count is formatted into the button label resource, so the label matches the
        // number of ids that will be passed on.
        String bottomText = getResources().getString(R.string.vip_knowledge_do_exercise,
                mQuestionNum);
        mBTNDoExercise.setText(bottomText);
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.knowledge_point_exercise);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip_knowledge_point;
    }

    @Override
    protected void afterOnCreate() {
        initView();
        updateView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_do_exercise:
                Intent quesIntent = new Intent(this, VIPKnowledgeExerciseActivity.class);
                // The raw mark is passed; it is an empty string when no bean was supplied.
                quesIntent.putExtra("intent_vip_question_mark", this.mStrQuestionMark);
                mContext.startActivity(quesIntent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
