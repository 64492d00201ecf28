/*
 * Hosts a paged exercise screen: a ViewPager shows one question fragment per item, a bottom bar of
 * five text buttons acts on the current question, and a settings dialog edits a shared settings
 * model. Setup runs afterOnCreate then initViews, which binds views, loads two sound effects and
 * themes the bar before starting LoadQuestionsTask. Every page selection goes through
 * onFragmentSelected, which swaps the active fragment, registers this activity as its observer and
 * lets the subclass fill the panel. Collecting, deleting and excluding write to ExamResultDao and
 * then reselect the current page, while night-mode changes arrive through onChange and re-theme
 * the bar via getRes.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BackClickListener;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.exerices.QuestionBaseFragment;
import com.quameto.ui.fragment.exerices.QuestionObserver;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.SimpleDialog;
import com.quameto.util.AppHelper;
import com.quameto.util.model.ModelDataManager;
import com.quameto.util.model.ModelViewListener;
import com.quameto.util.model.SettingModel;
import com.quameto.util.setting.manager.NightModeHintManager;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.SettingManager;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * Abstract base: subclasses supply the question fragment, model type, page name, SQL question
 * source and setUpPanel, and may override the protected hooks that return false or do nothing
 * here.
 */
public abstract class QuestionBaseActivity  extends BaseActivity implements ModelViewListener, ModelListener, QuestionObserver {

    /**
     * Sound effects: soundPoolMap maps key 1 to the wrong-answer sample and key 2 to the
     * right-answer sample, both loaded once in initMusic.
     */
    private SoundPool       soundPool;
    private AudioManager    mgr;
    private SparseIntArray  soundPoolMap;
    /**
     * Music-stream volume is read once in initMusic and reused by every playMusic call, so later
     * volume changes are not picked up.
     */
    private int volume;
    /**
     * Question list backing the pager; the current question is questions.get(pager position), so
     * the list order must match the adapter's pages.
     */
    private List<Question> questions;
    /**
     * Bottom buttons by index: 0 question model, 1 collect, 2 correction, 3 setting, 4 exclude;
     * doCollection relies on index 1 being the collect button.
     */
    public TextView[] tvBottom = new TextView[5];
    /**
     * Slide-out question model; in this class it is assigned only by initSlidingView, and
     * onFragmentSelected, onCheckQuestion and lookModel use it without a null check, so that
     * method must run before questions are selected or answered.
     */
    protected ModelView mModel;
    protected SettingModel mSettingModel;

    SimpleDraweeView mLoading;
    ViewPager mQuestionPager;
    QuestionPagerAdapter mAdapter;
    private ImageView imvBack;
    private RelativeLayout mBtnBack;
    public LinearLayout mUpPanelContainer;

    private RadioGroup mRgSelectSkin;
    private ImageView mSettingAutoNext;
    private ImageView mSettingAutoHasExplain;
    private ImageView mSettingSound;
    ImageView mSettingNightMode;
    private TextView mSettingTextSizeSmall;
    private TextView mSettingTextsizeNormal;
    private TextView mSettingTextsizeBig;

    ModelDataManager mNightModeModel;

    ViewPager.OnPageChangeListener mListener = new QuestionPageChangeListener(this);

    View.OnClickListener mSettingOnClick = new SettingClickListener(this);

    /**
     * Swipe tracking on the last question: posx holds the x of the ACTION_DOWN, and bTouchDown
     * stays true until the hint fires or the finger lifts.
     */
    private boolean bTouchDown = false;
    private float posx = 0;
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply moves the pager to its "index"
     * extra.
     */
    public static final int MODEL_PAGE_RESULT = 10000;
    /**
     * Fragment currently marked selected; replaced only in onFragmentSelected and null until the
     * first selection.
     */
    private QuestionBaseFragment mQuestionFragment;

    @Override
    protected void afterOnCreate() {
        initViews();
    }

    protected void initViews() {

        // Registers for night-mode changes so that onChange can re-theme the bar; onChange calls
        // updateUI, which needs the views bound below.
        mNightModeModel = NightModeManager.getInstance(this);
        mNightModeModel.addListener(this);
        mSettingModel = SettingManager.getInstance(this);
        mLoading = (SimpleDraweeView)findViewById(R.id.loading);
        // The loading view plays the all_loading resource as an auto-playing animation through a
        // Fresco controller.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.all_loading))
                .build();
        mLoading.setController(controller);
        mQuestionPager = (ViewPager) findViewById(R.id.pager_question);
        mQuestionPager.setOnPageChangeListener(this.mListener);
        initMusic();
        // initUpPanel must run before updateUI, which reads every tvBottom entry and imvBack and
        // would fail on unbound views.
        initUpPanel();

        updateUI();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Loading is started only after every view and listener above is in place.
        new LoadQuestionsTask(this).execute();

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_exercise;
    }

    protected void initUpPanel() {

        imvBack = (ImageView)findViewById(R.id.iv_back);
        mBtnBack = (RelativeLayout)findViewById(R.id.header_back);
        mBtnBack.setOnClickListener(new BackClickListener(this));
        mUpPanelContainer = (LinearLayout)findViewById(R.id.exercise_bottom_up_panel);
        tvBottom[0] = (TextView) findViewById(R.id.tv_num_exce);
        tvBottom[1] = (TextView) findViewById(R.id.tv_collect);
        tvBottom[2] = (TextView) findViewById(R.id.tv_collect_correction);
        tvBottom[3] = (TextView) findViewById(R.id.tv_setting);
        tvBottom[4] = (TextView) findViewById(R.id.tv_paichu);

        // Every bottom button routes to this activity's onClick, which dispatches on the view id.
        for (int i = 0; i < tvBottom.length; i++) {
            tvBottom[i].setOnClickListener(this);
        }
    }

    /**
     * 初始化音频
     */
    public void initMusic() {
        // The mgr check keeps repeated calls from creating a second pool or reloading the samples.
        if(mgr==null)
        {
            mgr = (AudioManager)getSystemService(AUDIO_SERVICE);
            // The pool allows up to four simultaneous streams on the music stream; load returns
            // sound ids, which are stored under keys 1 and 2.
            soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
            volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundPoolMap = new SparseIntArray();
            soundPoolMap.put(1, soundPool.load(mContext, R.raw.wrong, 1));
            soundPoolMap.put(2, soundPool.load(mContext, R.raw.right, 1));
        }
    }

    public void doCollection() {

        // Toggles the collection state: a collected question is removed from the collection,
        // otherwise it is added. The flag, selected state, colour and label of button 1 change
        // only when the DAO reports at least one affected row, so a write with no effect leaves
        // the UI unchanged.
        if (getCurQuestion().collect) {
            if (ExamResultDao.cancelCollect(mContext,
                    getCurQuestion().id, carType, kemuType) > 0) {
                getCurQuestion().collect = false;
                getTvUp()[1].setSelected(false);
                getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.exercise_bottom_text)));
                getTvUp()[1].setText(getResources().getString(
                        R.string.title_quesion_collet));
                ToastUtil.showToast(mContext, R.string.toast_question_collect_cancel);
            }
        } else {
            long rows = ExamResultDao.addCollect(mContext,
                    getCurQuestion().id, carType, kemuType);// 更新sqlite
            // The long row count is cast to int before the test; a positive count marks success.
            if ((int) rows > 0) {
                getCurQuestion().collect = true;
                getTvUp()[1].setSelected(true);
                getTvUp()[1].setTextColor(getResources().getColor(getRes(R.color.exercise_bottom_text_selected)));
                getTvUp()[1].setText(getResources().getString(
                        R.string.title_quesion_collet_cancel));
                ToastUtil.showToast(mContext, R.string.toast_question_collect);
            }
        }
        // Lets the subclass redraw the panel for the current fragment and position; this is
        // skipped when the list is empty.
        if (getQuestions().size() > 0) {
            setUpPanel(getCurQuestionFragment(),
                    getCurrentItem());
        }
        writeToStatistical("OneChoiceQuestion_collect", false);

    }

    /**
     * Deletes the current question from storage. On success it is removed from the list and the
     * pager, and the screen closes once no questions remain; otherwise the fragment now at the
     * current position is reselected.
     */
    public void doDelete() {
        long rows = ExamResultDao.deleteQuestion(mContext,
                getCurQuestion(), carType, kemuType);
        ToastUtil.showToast
                (mContext, rows > 0 ? R.string.toast_question_remove_ok : R.string.toast_question_remove_failed);
        if (rows > 0) {
            removeItem(getCurrentItem());
            if (getQuestions().size() <= 0) {
                finish();
                return;
            }
        }
        // Also runs after a delete with no effect, so the current fragment is reselected either
        // way.
        onFragmentSelected(mAdapter.getFragmentByPosition(getCurrentItem()), getCurrentItem());
        writeToStatistical("OneChoiceQuestion_remove", false);

    }

    /**
     * Same flow as doDelete, but it uses the exclude call and the pc toast strings; it logs the
     * same remove event.
     */
    public void doPaichu() {
        long rows = ExamResultDao.excludeQuestion(mContext,
                getCurQuestion(), carType, kemuType);
        ToastUtil.showToast
                (mContext, rows > 0 ? R.string.toast_question_pc_ok : R.string.toast_question_pc_failed);
        if (rows > 0) {
            removeItem(getCurrentItem());
            if (getQuestions().size() <= 0) {
                finish();
                return;
            }
        }

        onFragmentSelected(mAdapter.getFragmentByPosition(getCurrentItem()), getCurrentItem());
        writeToStatistical("OneChoiceQuestion_remove", false);
    }

    public QuestionBaseFragment getCurQuestionFragment() {
        return mQuestionFragment;

    }

    /**
     * Maps a resource id to its theme variant through the night-mode model; every colour and
     * drawable on the bar goes through this.
     */
    protected int getRes(int resId) {
        return mNightModeModel.getThemeRes(resId);
    }

    /**
     * Builds the settings dialog. When the subclass asks, the auto-next and explain rows and their
     * divider lines are hidden, but only if all four views were found.
     */
    private void goToSet() {

        writeToStatistical("ChoiceQuestion_set", false);
        StatisticsManager.onEvent(this, this.getPageName(), "set");
        final CustomDialog dialog = new CustomDialog(this, false);
        View root = View.inflate(this, R.layout.dialog_question_setting, null);
        if(isNeedHideSettingDialogNoUseItem() && null != root) {
            RelativeLayout settingAutoNextLayout = (RelativeLayout)root.findViewById(R.id.dialog_question_setting_auto_next_layout);
            View settingLayoutSplit = root.findViewById(R.id.dialog_question_setting_auto_next_layout_line);
            RelativeLayout autoHasExplainLayout = (RelativeLayout)root.findViewById(R.id.dialog_question_setting_auto_has_explain_layout);
            View autoHasExplainLayoutSplit = root.findViewById(R.id.dialog_question_setting_auto_has_explain_layout_line);

            if(null != settingAutoNextLayout && null != settingLayoutSplit && null != autoHasExplainLayout && null != autoHasExplainLayoutSplit) {
                settingAutoNextLayout.setVisibility(View.GONE);
                settingLayoutSplit.setVisibility(View.GONE);
                autoHasExplainLayout.setVisibility(View.GONE);
                autoHasExplainLayoutSplit.setVisibility(View.GONE);
            }
        }

        // Binds the toggles and text-size options to mSettingOnClick and shows the current
        // settings before the dialog opens.
        initSetData(root);

        dialog.setCustomView(root);
        dialog.setTitle(R.string.setting_title);
        dialog.setLeftButtonText(android.R.string.ok);
        dialog.setOnLeftClickListener(new QuestionDialogCloseListener(this, dialog));
        dialog.setOnRightClickListener(new QuestionDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * 设置面板里是否隐藏不可用的选项
     */
    protected boolean isNeedHideSettingDialogNoUseItem(){
        return false;
    }

    /**
     * Plays the right sample (key 2) or the wrong sample (key 1) once, at normal rate with no
     * loop, and only when sound is enabled in settings.
     */
    public void playMusic(boolean isRight) {
        if(mSettingModel.isSoundOn()) {
            soundPool.play(soundPoolMap.get(isRight? 2:1), volume, volume, 1, 0, 1);
        }
    }

    /**
     * Builds the right/wrong counter text with two colour spans. For anIndex 3 and anErrorIndex 1
     * the text is "对 3     错 1", with "对" at 0 and "错" at 8, so [0,8) takes the right-answer
     * colour and [8,11) takes the yellow.
     */
    public void setBottomNumColorText(int anIndex, int anErrorIndex) {
        String currentQuestionCountStr = "对 "+anIndex+ "     错 "+anErrorIndex;
        SpannableString currentQuestionCountSS = new SpannableString(currentQuestionCountStr);
        int startIndex = currentQuestionCountStr.indexOf("对");
        int endIndex = currentQuestionCountStr.indexOf("错");

        currentQuestionCountSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.exercise_right_text)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentQuestionCountSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.abstract_exercises_yellow)), endIndex, currentQuestionCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Looks up the dialog's controls in the inflated root, so it must be given the same root that
     * goes into the dialog.
     */
    private void initSetData(View root) {
        mSettingAutoNext = (ImageView) root.findViewById(R.id.setting_auto_jump);
        mSettingAutoHasExplain = (ImageView) root.findViewById(R.id.setting_explain);
        mSettingSound = (ImageView) root.findViewById(R.id.setting_sound);
        mSettingNightMode = (ImageView) root.findViewById(R.id.setting_night_mode);
        mSettingTextSizeSmall = (TextView) root.findViewById(R.id.setting_textsize_small);
        mSettingTextsizeNormal = (TextView) root.findViewById(R.id.setting_textsize_normal);
        mSettingTextsizeBig = (TextView) root.findViewById(R.id.setting_textsize_big);
        mRgSelectSkin = (RadioGroup) root.findViewById(R.id.rg_select_skin);

        mSettingAutoNext.setOnClickListener(mSettingOnClick);
        mSettingAutoHasExplain.setOnClickListener(mSettingOnClick);
        mSettingSound.setOnClickListener(mSettingOnClick);
        mSettingNightMode.setOnClickListener(mSettingOnClick);
        mSettingTextSizeSmall.setOnClickListener(mSettingOnClick);
        mSettingTextsizeBig.setOnClickListener(mSettingOnClick);
        mSettingTextsizeNormal.setOnClickListener(mSettingOnClick);
        mSettingTextsizeNormal.setOnClickListener(mSettingOnClick);
        updateSettingUIs();

    }

    protected String getSubTitle() {
        return " ";
    }

    @Override
    public int getModelIndex() {
        return getCurrentItem();
    }

    @Override
    public List<Question> getModelQuestions() {
        return getQuestions();
    }

    protected void initFeature() {

    }

    /**
     * Shows the night-mode hint dialog only when the hint manager asks for it.
     */
    final void checkNightModeDialog() {
        if(NightModeHintManager.getInstance(mContext).needShowHint()) {
            showNightModeDialog();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press while the model panel is expanded collapses the panel and consumes the
        // event instead of leaving the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && mModel != null && mModel.isExpanded()) {
            mModel.toggleExpanded(false);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The swipe check applies only on the last question, with questions loaded and the model
        // panel collapsed; the event is passed on to super afterwards in every case.
        if (getQuestions() != null && getCurrentItem() == getQuestions().size() - 1
                && mModel != null && !mModel.isExpanded()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posx = event.getX();
                    bTouchDown = true;
                    break;
                case MotionEvent.ACTION_UP:
                    bTouchDown = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 在最后一题左滑超过屏幕宽度五分之一时提示
                    if (bTouchDown && posx - event.getX() > getResources().getDisplayMetrics().widthPixels / 5) {
                        onCheckLastQuestion(false);
                        bTouchDown = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Requires a loaded list and a pager position inside it; an empty list throws here.
     */
    protected Question getCurQuestion() {
        return getQuestions().get(getCurrentItem());
    }

    /**
     * 获取当前索引
     */
    protected int getIndex() {
        return 0;
    }

    /**
     * 获取题目对应的fragment
     */
    protected abstract QuestionBaseFragment getQuestionFragment();

    protected abstract int getModelType();

    protected abstract List<Question> getQuestionsFromSql();

    public List<Question> getQuestions() {
        return questions;
    }

    public TextView[] getTvUp() {
        return tvBottom;
    }

    public int getCurrentItem() {
        return getmQuestionPager().getCurrentItem();
    }

    public ViewPager getmQuestionPager() {
        return mQuestionPager;
    }

    /**
     * Wires the model panel to this activity. When the subclass shows the panel header, the
     * pager's bottom is padded by the header height so the page content is not covered.
     */
    final void initSlidingView() {
        mModel = (ModelView) findViewById(R.id.slidingmenulayout);

        mModel.setmCurModelType(getModelType());
        mModel.setModelListener(this);
        mModel.setShowHeader(modelShowHeader());
        mQuestionPager.setPadding(0, 0, 0, modelShowHeader() ? mModel.getHeaderHeight() : 0);
    }

    protected abstract String getPageName();

    /**
     * One-time wrong-question dialog: the stored flag is cleared before the dialog opens, so the
     * dialog appears at most once while the flag stays false.
     */
    private void showAddToMyWrong() {
        if(getCurQuestion().isWrong() && UserPrefs.isFirstDoWrongQuestion()) {
            UserPrefs.setFirstDoWrongQuestion(mContext, false);
            SimpleDialog dialog =new SimpleDialog(mContext);
            dialog.show();
        }
    }

    final void showBottomPanel(boolean toShow) {

    }

    /**
     * The message depends on the current mode; the left button is handled by
     * SettingToggleClickListener and the right button by a no-op listener.
     */
    private void showNightModeDialog() {
        final CustomDialog diag = new CustomDialog(mContext);

        if(!mSettingModel.isNightMode()) {
            diag.setMessage(getString(R.string.night_day_message));
        } else {
            diag.setMessage(getString(R.string.night_night_message));
        }
        diag.setTitle(getString(R.string.night_title));
        diag.setLeftButtonText(R.string.simple_dialog_ok_string);
        diag.setOnRightClickListener(new NoopClickListener(this));
        diag.setOnLeftClickListener(new SettingToggleClickListener(this));
        diag.show();
    }

    private void updateSettingSkin() {
        // Skins 1 to 4 check their matching button; any other stored value, including 0, checks
        // settings_rb_0.
        switch (UserPrefs.getExercisesSkin()) {
            case 1:
                mRgSelectSkin.check(R.id.settings_rb_1);
                break;
            case 2:
                mRgSelectSkin.check(R.id.settings_rb_2);
                break;
            case 3:
                mRgSelectSkin.check(R.id.settings_rb_3);
                break;
            case 4:
                mRgSelectSkin.check(R.id.settings_rb_4);
                break;
            default:
                mRgSelectSkin.check(R.id.settings_rb_0);
                break;
        }

        // The listener is attached after the initial check, so restoring the stored skin does not
        // fire it.
        mRgSelectSkin.setOnCheckedChangeListener(new NightModeCheckListener(this));
    }

    private void updateSettingTextUI(TextView anTxtVw, boolean anSelected) {
        anTxtVw.setSelected(anSelected);
    }

    final void updateSettingUI(ImageView anImg, boolean anSettingModel) {
        // The open and closed switch drawables stand for on and off.
        final int mResDrawable = anSettingModel ? R.drawable.slidingmenu_open : R.drawable.slidingmenu_close;
        anImg.setBackgroundResource(mResDrawable);
    }

    /**
     * Redraws every control in the dialog from mSettingModel; initSetData must have bound the
     * views first.
     */
    final void updateSettingUIs() {
        updateSettingUI(mSettingAutoNext, mSettingModel.isAutoNext());
        updateSettingUI(mSettingAutoHasExplain, mSettingModel.isShowExplain());
        updateSettingUI(mSettingSound, mSettingModel.isSoundOn());
        updateSettingUI(mSettingNightMode, mSettingModel.isNightMode());
        updateSettingTextUI(mSettingTextsizeBig, mSettingModel.isTextSizeBig());
        updateSettingTextUI(mSettingTextsizeNormal, mSettingModel.isTextSizeNormal());
        updateSettingTextUI(mSettingTextSizeSmall, mSettingModel.isTextSizeSmall());
        updateSettingSkin();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MODEL_PAGE_RESULT) {
            if (resultCode == RESULT_OK) {
                // A missing extra defaults to the first question.
                int index = data.getIntExtra("index", 0);
                setCurrentItem(index);

            }
        }
    }

    /**
     * 是否需要底部面板
     */
    protected boolean isNeedBottomPanel() {
        return false;
    }

    protected boolean modelShowHeader() {
        return false;
    }

    /**
     * Toggles the model panel open or closed and logs a "model" event on every call.
     */
    public void lookModel() {
        StatisticsManager.onEvent(this, this.getPageName(), "model");
        if (mModel.isExpanded()) {
            mModel.toggleExpanded(false);
        } else {
            mModel.toggleExpanded(true);
        }
    }

    @Override
    public void onChange(boolean isNight) {
        updateUI();
    }

    /**
     * The default end-of-list reaction is a toast; clickShow is true when the call comes from
     * answering and false when it comes from swiping.
     */
    protected void onCheckLastQuestion(boolean clickShow) {
            ToastUtil.showText(mContext, mContext.getString(R.string.last_question_tips));

    }

    @Override
    public void onCheckQuestion() {

        // Runs when the user answers: it plays feedback, may show the wrong-answer dialog and
        // refreshes the model. On the last question it shows the end hint; for 10 questions, item
        // 9 gives 9 + 1 >= 10.
        playMusic(getCurQuestion().isRight());
        showAddToMyWrong();
        mModel.refreshView();
        if(this.getCurrentItem() + 1 >= this.getQuestions().size()) {
            onCheckLastQuestion(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                goToSet();
                break;
            case R.id.tv_num_exce:
                lookModel();
                break;
            case R.id.tv_paichu:
                doPaichu();
                break;
            case R.id.tv_collect:
                doCollection();
                break;
        }

    }

    /**
     * Central selection path: the old fragment is told it lost selection before the new one is
     * told it gained it. f must be non-null, and mModel must already be set.
     */
    public void onFragmentSelected(QuestionBaseFragment f,int position) {
        if(this.mQuestionFragment != null) {
            this.mQuestionFragment.onQuestionSelected(false);
        }
        mQuestionFragment = f;
        this.mQuestionFragment.onQuestionSelected(true);

        mQuestionFragment.addUniqueObserver(this);
        setUpPanel(f,position);
        this.mModel.refreshView();
    }

    @Override
    public void onGoNextScreen() {
        // Advances with animation unless the pager is already on the last item.
        if(this.getCurrentItem() < this.getQuestions().size() - 1) {
            mQuestionPager.setCurrentItem(this.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onModelSelected(int nPosition) {
        // Negative positions are ignored.
        if (nPosition >= 0) {
            setCurrentItem(nPosition);
        }
    }

    protected void onQuestionsFromSqlFinished() {

    }

    /**
     * Not calling super leaves the bundle empty, so the pager and its fragments are not restored
     * from saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    protected void onDestroy() {
        // Releases the native sound pool and nulls the field, so the pool is released only once.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onShowExplain(boolean bShow) {

    }

    /**
     * The list entry is removed before notifyDataSetChanged so the adapter sees the new count. The
     * detached fragment is the current one, so position should be the current item, as in doDelete
     * and doPaichu.
     */
    public void removeItem(int position) {
        getQuestions().remove(position);
        getSupportFragmentManager().beginTransaction().detach(getCurQuestionFragment()).commit();
        getmQuestionPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * Jumps without animation and calls onFragmentSelected directly rather than relying on the
     * page-change listener.
     */
    public void setCurrentItem(int position) {
        mQuestionPager.setCurrentItem(position, false);
        onFragmentSelected(mAdapter.getFragmentByPosition(position), position);
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    protected abstract void setUpPanel(QuestionBaseFragment f, int position);

    /**
     * When show is true the drawer header bar is shown and the normal header bar hidden; when
     * false it is the reverse.
     */
    protected void showUpPanel(boolean show) {
        if (show) {
            findViewById(R.id.header_bar).setVisibility(View.GONE);
            findViewById(R.id.drawer_header_bar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.drawer_header_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Re-themes the bar: icons and colours come through getRes, and each button's text colour
     * follows its selected state, so the collect button keeps its highlighted colour after a
     * night-mode switch.
     */
    protected void updateUI() {
        tvBottom[0].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_question_question_model)), null, null);
        tvBottom[1].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_question_collect)), null, null);
        tvBottom[2].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_question_correction)), null, null);
        tvBottom[3].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_question_setting)), null, null);
        tvBottom[4].setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getRes(R.drawable.ic_question_paichu)), null, null);

        for(int i=0; i< tvBottom.length; ++i) {
            if(tvBottom[i].isSelected()) {
                tvBottom[i].setTextColor(getResources().getColor(getRes(R.color.exercise_bottom_text_selected)));
            } else {
                tvBottom[i].setTextColor(getResources().getColor(getRes(R.color.exercise_bottom_text)));
            }
        }
        imvBack.setImageResource(getRes(R.drawable.icon_exercise_back));
        getIvBtnBack().setImageResource(getRes(R.drawable.icon_exercise_back));
        getTitleTextView().setTextColor(getResources().getColor(getRes(R.color.text_title)));
        setActionBarBackgroundColor(getRes(R.color.exercise_bar_bg));
        findViewById(R.id.title_divider).setBackgroundColor(getResources().getColor(getRes(R.color.exercise_bottom_up_panel_line)));
        findViewById(R.id.exercises_header_bar).setBackgroundColor(getResources().getColor(getRes(R.color.exercise_header_bg)));
        mUpPanelContainer.setBackgroundColor(getResources().getColor(getRes(R.color.exercise_bar_bg)));
        findViewById(R.id.exercise_bottom_up_panel_line).setBackgroundColor(getResources().getColor(getRes(R.color.exercise_bottom_up_panel_line)));
    }

}
