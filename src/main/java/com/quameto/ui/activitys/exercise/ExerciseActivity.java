/*
 * Runs sequential practice on top of QuestionBaseActivity, using the question list from
 * ExamResultDao.getAllQuestions for the stored car type and subject type. It resumes at the
 * chapter order index saved in UserPrefs, and each setUpPanel saves the position again through
 * saveQuestionIndexs. Subclasses override that method, along with getIndex and
 * getQuestionsFromSql, to practise other question sets. On first use a full-screen hint dialog
 * appears; showBoard records in the user_info preferences that it was seen. A banner is added
 * unless the user's points value is 1.
 */
package com.quameto.ui.activitys.exercise;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.util.TipPopupHelper;
import com.quameto.advert.BannerManager;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.PraticeFragment;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.views.BannerView;
import com.quameto.ui.views.dialog.CustomDialog;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

public class ExerciseActivity extends QuestionBaseActivity {
    /**
     * Mirrors the lianxi_pointed preference: initFeature reads it and showBoard sets it.
     */
    private boolean lianxi_pointed;

    private AlertDialog alertDialog;

    private BannerView mInTimeBanner;

    private FrameLayout mFLBanner;

    /**
     * Starts at 1 and goes up by one on each onCheckQuestion.
     */
    int doQuestionCount = 1;


    /**
     * Dismisses alertDialog, which initFeature creates only when the hint has not yet been seen,
     * so this must run only after that dialog exists. commit writes the flag synchronously, so the
     * next start skips the hint.
     */
    final void showBoard() {
        SharedPreferences sharedpre = getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sharedpre.edit();
        editor.putBoolean("lianxi_pointed", true);
        editor.commit();
        alertDialog.dismiss();
        lianxi_pointed = true;
        // The tip over panel_index appears at most once, guarded by its own hint_exam_board user
        // flag.
        if (!UserPrefs.isUserFlagSet(this, "hint_exam_board")) {
            TipPopupHelper.getInstance(this).show(this, findViewById(R.id.panel_index), R.drawable.popup_paichu, 0,
                    0, 6);

            UserPrefs.markUserFlag(this, "hint_exam_board");
        }
    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();

        initBanner();

    }

    @Override
    protected int getIndex() {
        return UserPrefs.getChapterOrderIndex(mContext, carType, kemuType);
    }

    @Override
    protected int getModelType() {
        return 0;
    }

    @Override
    protected String getPageName() {
        return "ExerciseActivity";
    }

    @Override
    protected QuestionBaseFragment getQuestionFragment() {
        return new PraticeFragment();
    }

    @Override
    protected List<Question> getQuestionsFromSql() {
        return ExamResultDao.getAllQuestions(mContext, carType, kemuType);
    }

    protected void initBanner() {
        mFLBanner = (FrameLayout)findViewById(R.id.banner_layout);

        // Skipped when the points value is 1; mInTimeBanner then stays null, which onStart and
        // onStop check before using it.
        if (1 != AccountManager.getInstance(mContext).getUserPoints()) {
            mInTimeBanner=new BannerView(this,true,100,640);
            // Full width and 56 dp high, converted to pixels for this device.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dpToPx(this,56));
            mInTimeBanner.setLayoutParams(layoutParams);
            mFLBanner.addView(mInTimeBanner);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initFeature() {
        super.initFeature();

        SharedPreferences sharedpre = getSharedPreferences("user_info", 0);
        lianxi_pointed = sharedpre.getBoolean("lianxi_pointed", false);
        if (!lianxi_pointed) {
            // API 13 and lower get a default builder; newer versions use the themed builder with a
            // translucent, no-title style.
            if (Build.VERSION.SDK_INT <= 13) {
                alertDialog = new AlertDialog.Builder(this).create();
            } else {
                alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Translucent_NoTitleBar).create();
            }
            // The dialog is shown only while the activity is not finishing, but its window is
            // configured in either case.
            if (!isFinishing())
                alertDialog.show();

            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.exam_hint);
            RelativeLayout root = (RelativeLayout) window.findViewById(R.id.root);
            root.setGravity(Gravity.CENTER);
            ImageView img = (ImageView) window.findViewById(R.id.img_exam_hint);
            RelativeLayout.LayoutParams img_params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            img.setImageResource(getRes(R.drawable.exam_hint));
            // The width is 7/8 of the screen and the height keeps a 534:354 ratio using integer
            // division. On a 1080 px wide screen this gives 945 by 626.
            img_params.width = DeviceUtil.getScreenWidth(this) * 7 / 8;
            img_params.height = (img_params.width * 354 / 534);
            img.setOnClickListener(new HintImageClickListener(this));
            root.setOnClickListener(new HintLayoutClickListener(this));
        }
    }

    @Override
    protected void initUpPanel() {
        super.initUpPanel();
        setPaichuVisible();
    }

    @Override
    public boolean isShowStickyHeader() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCheckLastQuestion(boolean lastRight) {

        // The dialog is skipped only when lastRight is true and the current question is not
        // answered right; with lastRight false it always appears.
        boolean show = true;
        if (lastRight && !getCurQuestion().isRight()) {
            show = false;
        }
        if (show) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("这是最后一道题目，是否返回首题？");
            dialog.setLeftButtonText("返回首题");
            dialog.setRightButtonText("留在这里");
            // Only the left button, which returns to the first question, gets a listener here.
            dialog.setOnLeftClickListener(new FirstTabClickListener(this));
            dialog.show();
        }
    }

    @Override
    public void onCheckQuestion() {
        super.onCheckQuestion();
        writeToStatistical(kemuType==1?"OneChoiceQuestion_fangwenzongshu":"FourChoiceQuestion_fangwenzongshu ",false);
        doQuestionCount++;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            super.onClick(v);
            break;
        case R.id.tv_top_right:
        case R.id.tv_collect_correction:// 查看详解 / 隐藏详解
            QuestionBaseFragment fragment = getCurQuestionFragment();

            if (fragment != null) {

                // The tag holds the Boolean that onShowExplain stored. A missing tag counts as
                // hidden, so the first click shows the explanation.
                if (v.getTag()!=null&&(Boolean) ((TextView) v).getTag()) {
                    fragment.hideExplain();
                } else {
                    fragment.showExplain();
                }

            }

            break;
        }
    }

    @Override
    public void onFragmentSelected(QuestionBaseFragment fragment, int position) {
        super.onFragmentSelected(fragment, position);
    }

    @Override
    public void onShowExplain(boolean show) {

        writeToStatistical(kemuType==1?"OneChoiceQuestion_showexplan":"FourChoiceQuestion_showexplan",false);
        // Slot 2 of the top panel shows the toggle text, and its tag records the state that
        // onClick reads to choose between hiding and showing.
        getTvUp()[2].setText(show ? getResources().getString(R.string.hidetip) : getResources().getString(R.string.showtip));
        getTvUp()[2].setTag(Boolean.valueOf(show));

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mInTimeBanner!=null){
            BannerManager.getInstance().startUpdate();
            mInTimeBanner.resumeAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopUpdate runs on every stop, even when no banner was added, whereas startUpdate in
        // onStart runs only when a banner exists.
        BannerManager.getInstance().stopUpdate();
        if (mInTimeBanner!=null){
            mInTimeBanner.pauseAd();
        }
    }

    protected void saveQuestionIndexs(int index) {
        UserPrefs.setChapterOrderIndex(mContext, carType, kemuType, index);
    }

    protected void setPaichuVisible() {
        getTvUp()[4].setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUpPanel(final QuestionBaseFragment fragment, final int position) {
        // Slot 1 shows whether the current question is collected, through its text, selected state
        // and a colour resolved for the theme.
        if (getCurQuestion().collect) {
            getTvUp()[1].setSelected(true);
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.night_option_text_normal)));
            getTvUp()[1].setText(getResources().getString(R.string.collected));
        } else {
            getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.bottom_btn_normal)));
            getTvUp()[1].setSelected(false);
            getTvUp()[1].setText(getResources().getString(R.string.un_collected));
        }

        // Slot 0 shows the 1-based position over the total; pager item 4 of 20 questions reads
        // 5/20.
        getTvUp()[0].setText((getmQuestionPager().getCurrentItem() + 1) + "/" + getQuestions().size());

        // Every panel update also saves the position, so getIndex resumes here next time.
        saveQuestionIndexs(position);
    }

}
