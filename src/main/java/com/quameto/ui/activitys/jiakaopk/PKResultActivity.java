/*
 * Shows the outcome of a driving-test PK match, comparing the current user (left side, from
 * UserPrefs) with the opponent (right side) on win rate, time used and score. setUiData reads the
 * savescore, pkuser and score extras from the launching intent and fills the texts. It then feeds
 * initProgress, which turns each pair of values into the left player's percentage of the combined
 * total. A strictly higher own score adds points, marks the left side as winner and opens a share
 * dialog, whose listeners read s_core, ms_core, shareTitle and savescore from this activity.
 * onPause swaps the animated bars for static ones.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.bean.jiakaopk.Score;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.PKEmotionView;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.util.model.manager.PointsManager;
import com.wuba.android.lib.commons.ToastUtil;

import java.lang.Character.UnicodeBlock;

public class PKResultActivity extends BaseActivity implements View.OnClickListener {

    private RingDraweeView rs_left_img;
    private RingDraweeView rs_right_img;
    TextView rs_left_name, rs_right_name;
    private PKEmotionView pkemotionview;

    private LinearLayout pk_btn_left;
    private LinearLayout pk_btn_right;
    private LinearLayout line_record;
    LinearLayout rs_left, rs_right;
    private TextView rs_left_win, rs_right_win;
    private TextView rs_left_time, rs_right_time;
    private TextView rs_left_score, rs_right_score;

    private PKProgressBar bar_win;
    private PKProgressBar bar_time;
    private PKProgressBar bar_score;
    private PKProgressBar bar_win_right;
    private PKProgressBar bar_time_right;
    private PKProgressBar bar_score_right;
    private PKProgressBar bar_bottom;
    private PKProgressBar bar;

    private ImageView rs_head;

    private TextView rs_left_gold, rs_right_gold;

    private double pro_score; // 我方分数占双方总分的百分比
    /**
     * Read by the share listeners for the infoid appended to the share URL, and by onClick for the
     * rematch action; it is null when the extra is absent.
     */
    SaveScore savescore;
    private PKUser user;
    private Score score;

    // 我方成绩
    float win_count;
    float use_time;
    int s_core;

    // 对方成绩
    float mwin_count;
    float muse_time;
    int ms_core;

    /**
     * Double copies of s_core and ms_core, so the score percentage in initProgress is computed in
     * floating point.
     */
    Double ds_core;
    Double dms_core;
    /**
     * Set in showDialog and passed as the title by each share listener.
     */
    String shareTitle;


    @Override
    protected int getContentResId() {
        return 2130903091;
    }

    @Override
    protected void afterOnCreate() {
        // All view setup happens here, and it ends by populating the screen from the intent.
        initViews();
    }

    @Override
    protected String getSubTitle() {
        return "驾考结果";
    }

    protected void initViews() {

        setRightImage(2130838676);
        pk_btn_left = (LinearLayout) findViewById(R.id.pk_btn_left);
        pk_btn_left.setOnClickListener(this);
        pk_btn_right = (LinearLayout) findViewById(R.id.pk_btn_right);
        pk_btn_right.setOnClickListener(this);
        line_record = (LinearLayout) findViewById(R.id.line_record);
        line_record.setOnClickListener(this);

        bar_win = (PKProgressBar) findViewById(R.id.bar_win);
        bar_time = (PKProgressBar) findViewById(R.id.bar_time);
        bar_score = (PKProgressBar) findViewById(R.id.bar_score);
        bar_win_right = (PKProgressBar) findViewById(R.id.bar_win_right);
        bar_time_right = (PKProgressBar) findViewById(R.id.bar_time_right);
        bar_score_right = (PKProgressBar) findViewById(R.id.bar_score_right);

        setRightOnClick(new ResultRightClickListener(this));
        showRight();
        rs_left_img = (RingDraweeView) findViewById(R.id.rs_left_img);
        rs_right_img = (RingDraweeView) findViewById(R.id.rs_right_img);
        rs_left_name = (TextView) findViewById(R.id.rs_left_name);
        rs_right_name = (TextView) findViewById(R.id.rs_right_name);

        rs_left_win = (TextView) findViewById(R.id.rs_left_win);
        rs_right_win = (TextView) findViewById(R.id.rs_right_win);

        rs_left_time = (TextView) findViewById(R.id.rs_left_time);
        rs_right_time = (TextView) findViewById(R.id.rs_right_time);
        rs_left_score = (TextView) findViewById(R.id.rs_left_score);
        rs_right_score = (TextView) findViewById(R.id.rs_right_score);
        rs_head = (ImageView) findViewById(R.id.rs_head);

        rs_left_gold = (TextView) findViewById(R.id.rs_left_gold);
        rs_right_gold = (TextView) findViewById(R.id.rs_right_gold);
        rs_left = (LinearLayout) findViewById(R.id.rs_left);
        rs_right = (LinearLayout) findViewById(R.id.rs_right);
        RelativeLayout animContainer = (RelativeLayout) findViewById(R.id.anim_container);
        pkemotionview = (PKEmotionView) findViewById(R.id.pkemotionview);
        // The emotion view gets its bottom offset as 250 dp converted to pixels for the current
        // screen density.
        int bottom = AppHelper.dpToPx(mContext, 250);
        pkemotionview.setmBottom(bottom);
        pkemotionview.setAnim_container(animContainer);

        // This must come last, because setUiData uses every view found above.
        setUiData();
    }

    /**
     * Each metric is drawn by a left bar, animated when isNeedAnim is true, and a right bar that
     * never animates; both bars get the same percentage. With 7 own wins and 3 for the opponent,
     * pro_win is 7 / 10 * 100 = 70.
     */
    private void initProgress(boolean isNeedAnim, int speed) {
        bar_win.setBarStyle(10, 2131362417);
        bar_win.setIsAnim(isNeedAnim);
        bar_win.setBackcolor(true);
        // 展现胜率条
        double pro_win = (win_count) / (win_count + mwin_count) * 100;
        bar_win.setFromtype(3);
        bar_win.setProgressWithDuration((int) pro_win, speed);

        bar_win_right.setBarStyle(10, 2131362417);
        bar_win_right.setIsAnim(false);
        bar_win_right.setBackcolor(false);
        bar_win_right.setProgressWithDuration((int) pro_win, speed);

        // 展现时间条
        bar_time.setBarStyle(10, 2131362417);
        bar_time.setIsAnim(isNeedAnim);
        bar_time.setBackcolor(true);
        // Time uses the same share formula: 120 s against 80 s gives 60.
        double pro_time = (use_time) / (use_time + muse_time) * 100;
        bar_time.setFromtype(3);
        bar_time.setProgressWithDuration((int) pro_time, speed);

        bar_time_right.setBarStyle(10, 2131362417);
        bar_time_right.setIsAnim(false);
        bar_time_right.setBackcolor(false);
        bar_time_right.setProgressWithDuration((int) pro_time, speed);

        // 展现分数条
        bar_score.setBarStyle(10, 2131362417);
        bar_score.setIsAnim(isNeedAnim);
        bar_score.setBackcolor(true);
        // Stored in a field because showDialog reuses it for its two bars: scores 80 and 20 give
        // 80.0.
        pro_score = (ds_core) / (ds_core + dms_core) * 100f;
        bar_score.setFromtype(3);
        bar_score.setProgressWithDuration((int) pro_score, speed);

        bar_score_right.setBarStyle(10, 2131362417);
        bar_score_right.setIsAnim(false);
        bar_score_right.setBackcolor(false);
        bar_score_right.setProgressWithDuration((int) pro_score, speed);
    }

    /**
     * Hides the animated left bars and shows the static right ones. bar and bar_bottom are
     * assigned only once showDialog has run, hence the null checks.
     */
    private void initProgressVis() {
        bar_win_right.setVisibility(View.VISIBLE);
        bar_time_right.setVisibility(View.VISIBLE);
        bar_score_right.setVisibility(View.VISIBLE);
        bar_win.setVisibility(View.GONE);
        bar_time.setVisibility(View.GONE);
        bar_score.setVisibility(View.GONE);

        if (bar_bottom != null) {
            bar_bottom.setVisibility(View.VISIBLE);
        }

        if (bar != null) {
            bar.setVisibility(View.GONE);
        }

    }

    private void setUiData() {
        // user and score are used below, so the launching intent must carry the pkuser and score
        // extras.
        savescore = (SaveScore) getIntent().getSerializableExtra("savescore");
        user = (PKUser) getIntent().getSerializableExtra("pkuser");
        score = (Score) getIntent().getSerializableExtra("score");

        String name = UserPrefs.getUserName(mContext);
        rs_left_img.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));//设置头像uri
        rs_right_img.setImageURI(Uri.parse(user.getMimg()));
        rs_left_name.setText(getSubString(name, 8));//设置名字
        rs_right_name.setText(getSubString(user.getMusername(), 8));

        // Converted to float so the percentage math in initProgress is done in floating point.
        win_count = Float.parseFloat(score.wincount + "");
        mwin_count = Float.parseFloat(score.mwincount + "");
        // Win counts are shown as a share of 10: 5 gives (int)(0.5 * 100) = "50%".
        rs_left_win.setText((int) ((win_count / 10.0f) * 100f) + "%");
        rs_right_win.setText((int) ((mwin_count / 10.0f) * 100f) + "%");

        use_time = Float.parseFloat(score.usetime + "");
        muse_time = Float.parseFloat(score.musetime + "");
        rs_left_time.setText(getTime(score.usetime));//设置总共花费时间
        rs_right_time.setText(getTime(score.musetime));

        s_core = score.score;
        ms_core = score.mscore;

        ds_core = Double.parseDouble(s_core + "");
        dms_core = Double.parseDouble(ms_core + "");
        rs_left_score.setText(s_core + "");//结果分数设置
        rs_right_score.setText(ms_core + "");

        // The bars are built before the winner branch because the dialog opened below reads the
        // pro_score set here.
        initProgress(true, 0);

        // A tie falls into the else branch: no points are added, the opponent's gold marker is
        // shown and no dialog opens.
        if (s_core > ms_core) {
            PointsManager.getInstance().addPoints(105);
            rs_head.setBackgroundResource(2130838677);
            rs_left_gold.setVisibility(View.VISIBLE);
            rs_right_gold.setVisibility(View.GONE);
        } else {
            rs_head.setBackgroundResource(2130838673);
            rs_left_gold.setVisibility(View.GONE);
            rs_right_gold.setVisibility(View.VISIBLE);
        }
        // UNSPECIFIED lets the name view measure to its natural text width, independent of the
        // parent layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rs_left_name.measure(w, h);
        final int width_left = rs_left_name.getMeasuredWidth();
        // Posted to the container's message queue, so the runnable runs later on the UI thread
        // with the width measured here.
        rs_left.post(new ResultLeftLayoutRunnable(PKResultActivity.this,width_left));

        w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rs_right_name.measure(w, h);
        final int width_right = rs_right_name.getMeasuredWidth();
        rs_right.post(new ResultRightLayoutRunnable(PKResultActivity.this,width_right));

        // The dialog opens only on a strict win, and the emotion view's animation is chosen by the
        // same test.
        if (s_core > ms_core) {
            showDialog();
            pkemotionview.setMachAnim(true);
        } else {
            pkemotionview.setMachAnim(false);
        }
    }

    /**
     * Builds the share dialog from its own layout, repeating the names, scores, avatars and the
     * winner's gold marker. It shows pro_score on two bars that initProgressVis later reveals or
     * hides.
     */
    final void showDialog() {
        final Dialog dialog = new Dialog(mContext, 2131558432);
        View view = LayoutInflater.from(mContext).inflate(
                2130903172, null);
        dialog.setContentView(view);

        TextView rs_d_left_score = (TextView) view.findViewById(R.id.rs_d_left_score);
        TextView rs_d_right_score = (TextView) view.findViewById(R.id.rs_d_right_score);
        TextView rs_d_left_name = (TextView) view.findViewById(R.id.rs_d_left_name);
        TextView rs_d_right_name = (TextView) view.findViewById(R.id.rs_d_right_name);
        ImageView rs_d_left_gold = (ImageView) view.findViewById(R.id.rs_d_left_gold);
        ImageView rs_d_right_gold = (ImageView) view.findViewById(R.id.rs_d_right_gold);
        RingDraweeView rs_d_left_img = (RingDraweeView) view.findViewById(R.id.rs_d_left_img);
        RingDraweeView rs_d_right_img = (RingDraweeView) view.findViewById(R.id.rs_d_right_img);

        rs_d_left_score.setText(s_core + "");
        rs_d_right_score.setText(ms_core + "");
        rs_d_left_name.setText(UserPrefs.getUserName(mContext));
        rs_d_right_name.setText(user.getMusername());
        if (s_core > ms_core) {
            rs_d_left_gold.setVisibility(View.VISIBLE);
            rs_d_right_gold.setVisibility(View.INVISIBLE);
        } else {
            rs_d_left_gold.setVisibility(View.INVISIBLE);
            rs_d_right_gold.setVisibility(View.VISIBLE);
        }
        rs_d_left_img.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));//设置头像uri
        rs_d_right_img.setImageURI(Uri.parse(user.getMimg()));

        // Kept in fields so initProgressVis can toggle them in onPause.
        bar = (PKProgressBar) view.findViewById(R.id.bar);
        bar_bottom = (PKProgressBar) view.findViewById(R.id.bar_bottom);

        bar.setBarStyle(10, 2131362417);
        bar.setProgress((int) pro_score);
        bar_bottom.setBarStyle(10, 2131362417);
        bar_bottom.setIsAnim(false);
        bar_bottom.setProgress((int) pro_score);

        // 将属性设置给窗体
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        // The dialog is centred, with its width taken from a dimension resource.
        lp.gravity = Gravity.CENTER;
        lp.width = (int) mContext.getResources().getDimension(2131165198);
        dialog.onWindowAttributesChanged(lp);
        // The back key still dismisses the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);// 触摸其他区域不会消失

        // This test is greater-or-equal, so a tie would get the winning title, while setUiData
        // opens the dialog only on a strict win.
        if (s_core >= ms_core) {
            shareTitle = "我在驾考PK中获得了胜利";
        } else {
            shareTitle = "对手实力强劲，我输掉了这次驾考PK";
        }

        // Each share target has its own listener, and each one receives the dialog so it can
        // dismiss it after sharing.
        view.findViewById(R.id.share_layout_1)
                .setOnClickListener(new ResultShareClickListener(PKResultActivity.this,dialog));
        view.findViewById(R.id.share_layout_2)
                .setOnClickListener(new ResultWinShareClickListener(PKResultActivity.this,dialog));
        view.findViewById(R.id.share_layout_3)
                .setOnClickListener(new ShareLearnClickListener(PKResultActivity.this,dialog));
        view.findViewById(R.id.share_layout_4)
                .setOnClickListener(new ShareLearnAltClickListener(PKResultActivity.this,dialog));
        view.findViewById(R.id.rs_d_confirm).setOnClickListener(new ResultCloseClickListener(PKResultActivity.this,dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(PKResultActivity.this, PKHomeActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        initProgressVis(); //此时再界面销毁前不显示两边的进度
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The record row opens PKRecordActivity and the left button opens PKRankActivity.
            case R.id.line_record:
                startActivity(new Intent(PKResultActivity.this, PKRecordActivity.class));
                break;
            case R.id.pk_btn_left:
                startActivity(new Intent(mContext, PKRankActivity.class));
                break;
            case R.id.pk_btn_right:
                // A rematch is refused with a toast when no challenges remain for the day;
                // otherwise the matchaction is routed if savescore carries one.
                if (UserPrefs.getPkCount(mContext) <= 0) {
                    ToastUtil.show(mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                    return;
                }

                if (savescore != null && savescore.matchaction != null) {
                    ActionRouter.route(mContext, savescore.matchaction);
                }

                break;

        }
    }

    // 中文字符按两个长度计算，超出 limit 时截断并以 ... 结尾
    private String getSubString(String text, int limit) {
        // With limit 8, 张三李四王 counts 2, 4, 6, 8 and then 10 > 8, giving 张三李四...; abcdefghij keeps
        // eight letters and becomes abcdefgh...
        StringBuffer reStringBuffer = new StringBuffer();
        char[] array = text.toCharArray();
        int count = 0;
        for (char tempChar : array) {
            if (isChinese(tempChar)) {
                count += 2;
            } else {
                count += 1;
            }
            if (count > limit) {
                reStringBuffer.append("...");
                break;
            }
            reStringBuffer.append(String.valueOf(tempChar));
        }
        return reStringBuffer.toString();
    }

    /**
     * Besides CJK ideographs, full-width forms, CJK symbols and general punctuation also count as
     * double width.
     */
    private boolean isChinese(char a) {
        UnicodeBlock ub = UnicodeBlock.of(a);
        return ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Under a minute the raw seconds are returned. Otherwise minutes and seconds are joined by two
     * apostrophes without zero padding: 45 gives 45, and 125 gives 2''5.
     */
    private String getTime(int time) {
        int minute = time / 60;
        int second = time % 60;
        String time_str = "";
        if (minute == 0) {
            time_str = time + "";
        } else {
            time_str = minute + "''" + second;
        }
        return time_str;
    }

}
