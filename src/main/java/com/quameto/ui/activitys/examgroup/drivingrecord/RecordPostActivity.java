/*
 * Extends the group post screen for records. It prefills the comment with the description of the
 * item chosen on the selection screen and offers a score stepper. The stepper is hidden for four
 * fixed uids. When the stepper is visible, the posted text gets the score label appended.
 * Finishing the post adds points through PointsManager.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.RecordSelectInfo;
import com.quameto.util.model.manager.PointsManager;
import com.quameto.net.CommentItem;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;

import java.util.List;

public class RecordPostActivity extends GroupPostActivity {

    private RecordSelectInfo mSelectInfo;

    Button mBtnSub;

    Button mBtnAdd;

    TextView txvValue;
    
    /**
     * The score starts at its maximum and stays in 89..100. At 89 the label shows "未通过" instead of
     * a number.
     */
    private int mScore = 100;

    @Override
    protected int getContentResId() {
        return R.layout.act_group_record_post;
    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        mBtnSub = (Button) findViewById(R.id.btn_sub);
        mBtnSub.setOnClickListener(this);
        mBtnAdd = (Button) findViewById(R.id.btn_add);
        mBtnAdd.setOnClickListener(this);
        txvValue = (TextView) findViewById(R.id.txv_value);
        // The screen must be started with a "RecordSelectInfo" extra; without it the calls below
        // throw NullPointerException.
        mSelectInfo = (RecordSelectInfo) getIntent().getSerializableExtra("RecordSelectInfo");

        edtComment.setText(mSelectInfo.getDesc());
        cbSelectGroup.setText("学车记录");
        String uid = mSelectInfo.getUid();
        // No score is asked for these uids. Hiding txv_score here also controls what doPostComment
        // sends.
        if (uid.equals("5") || uid.equals("3") || uid.equals("1") || uid.equals("8")) {
            findViewById(R.id.txv_score).setVisibility(View.GONE);
            findViewById(R.id.layout_score_setting).setVisibility(View.GONE);
        }
    }

    @Override
    protected void doFinishTask() {
        PointsManager.getInstance().addPoints(103);
    }

    @Override
    protected void doPostComment(List<CommentItem> selects, String content) {
        // The visibility of txv_score is the only signal that a score applies. For content "ok"
        // and a label of "95分", the posted text is "ok   95分".
        if (findViewById(R.id.txv_score).getVisibility() == View.VISIBLE) {
            super.doPostComment(selects, content + "   " + txvValue.getText());
        } else {
            super.doPostComment(selects, content);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own buttons first; the switch below only reacts to the two
        // stepper ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                mBtnSub.setEnabled(true);
                // Adding is capped at 100. For example, at 99 a tap gives 100 and disables add; at
                // 100 a tap changes nothing and add stays disabled.
                if (mScore + 1 < 101) {
                    mScore = mScore + 1;
                    txvValue.setText(mScore + "分");
                }
                if (mScore >= 100) {
                    mBtnAdd.setEnabled(false);
                } else {
                    mBtnAdd.setEnabled(true);
                }
                break;
            case R.id.btn_sub:
                mBtnAdd.setEnabled(true);
                // Subtracting stops at 89. At 90 a tap gives 89, disables subtract and replaces
                // the label with "未通过". At 89 a tap changes nothing.
                if (mScore > 89) {
                    mScore = mScore - 1;
                    txvValue.setText(mScore + "分");
                }
                if (mScore < 90) {
                    mBtnSub.setEnabled(false);
                } else {
                    mBtnSub.setEnabled(true);
                }
                if (mScore == 89) {
                    txvValue.setText("未通过");
                }
                break;
        }
    }
}
