/*
 * Displays one exercise question in a fragment: its text, an optional asset image and video area,
 * up to four answer options, a commit button for multi-choice, and a lazily inflated explanation
 * panel with a difficulty rating. Data arrives through onReceiveData and the view through
 * onCreateView, in either order. The bNeedSetQuestion and bNeedSetSelect flags hold setQuestion
 * and setSelected back until both exist. Picks go into the question's pending multiChoiceanswer;
 * checkQuestion moves that into my_answer, marks each option right or wrong and notifies the
 * registered QuestionObserver instances. Theme and text-size changes come back through the
 * night-mode and text-size managers, which re-style the existing views in place.
 */
package com.quameto.ui.fragment.exerices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.R;
import com.quameto.util.AnswerUtil;
import com.quameto.util.model.SettingModel;
import com.quameto.util.model.manager.TextSizeManager;
import com.quameto.util.model.manager.ApiRequestFactory;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.SettingManager;
import com.quameto.util.model.FontSizeListener;
import com.quameto.util.model.ModelDataManager;
import com.quameto.util.model.ModelViewListener;
import com.quameto.bean.Question;
import com.quameto.bean.api.ApiEvaluate;
import com.quameto.ui.activitys.exercise.ExericesImageActivity;
import com.quameto.ui.views.AnswerItem;
import com.quameto.util.DataReceiver;
import com.quameto.ui.views.DefaultExamAnalysisListView;
import com.quameto.ui.views.SelectState;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses change behaviour through the onSetQuestion, onSelectedQuestion, onCheckQuestion and
 * onShowExplain hooks, and mGetNightModel supplies the theme source.
 */
public abstract class QuestionBaseFragment extends Fragment implements View.OnClickListener, FontSizeListener, ModelViewListener, DataReceiver<Question> {
    protected Context mContext;
    protected SettingModel mSettingModel;
    protected Question mQuestion;
    private View mRootView;
    /**
     * Deferred-work flags: each is set when a selection or a new question arrives, and cleared
     * once it has been applied to an existing view with a bound question.
     */
    boolean bNeedSetSelect = false, bNeedSetQuestion = false;
    private ScrollView mScrollView;
    private TextView mTvQuestionBody, mTvBestAnswer, mTvQuestionType, titleZuijiajieshi;
    private View mLlytBg, mLlytAnswerBg, mExplainDividerTop, mExplainDividerBottom, mAnswerDividerEnd, bgZuijiajieshi;
    private LinearLayout mllContainer;
    private ViewStub mRlytExplainContainer;
    private RelativeLayout mRlytDiffDegreeContainer;
    Button mBtnCommit;
    private RatingBar mRatingBar;
    private TextView mtvRating;
    private SimpleDraweeView mImageView;
    RelativeLayout mRlytVideoContainerIn;
    VideoView mVideoView;
    private RelativeLayout mRlytVideoContainerOut;
    private DefaultExamAnalysisListView defaultExamAnalysisListView;
    /**
     * Text sizes read from the inflated layout before any scaling; each update scales from these,
     * so repeated size changes do not compound.
     */
    private float questionBodySize, bestAnswerSize, commitSize;

    /**
     * Delay in milliseconds before the next-screen task runs.
     */
    private final int AUTO_NEXT_DURTION = 250;
    /**
     * Filled in initViews with the four option views in option order, so index i corresponds to
     * answer digit i + 1.
     */
    private List<AnswerItem> mAnswerItems = new ArrayList<AnswerItem>();
    /**
     * Notified when an answer is checked and when the explanation is shown or hidden;
     * addUniqueObserver keeps it free of duplicates.
     */
    List<QuestionObserver> mObservers = new ArrayList<QuestionObserver>();

    /**
     * Toggles or sets a pending pick. On the first pick after an answer was recorded, the recorded
     * my_answer becomes the pending value and is cleared, so editing starts from it. For type 3 an
     * option already present is removed, otherwise it is appended and passed to
     * AnswerUtil.normalize; other types replace the pending value. Example for multi-choice:
     * pending "2" plus option "3" gives "23" before normalize, and option "2" again gives an empty
     * string. The highlights are then redrawn.
     */
    final void addAnswer(String option) {
        if (TextUtils.isEmpty(mQuestion.multiChoiceanswer)) {
            if (!TextUtils.isEmpty(mQuestion.my_answer)) {
                mQuestion.multiChoiceanswer = mQuestion.my_answer;
                mQuestion.my_answer = "";
            } else {
                mQuestion.multiChoiceanswer = "";
            }
        }
        if (mQuestion.type == 3) {
            if (!mQuestion.multiChoiceanswer.contains(option)) {
                mQuestion.multiChoiceanswer += option;
                mQuestion.multiChoiceanswer = AnswerUtil.normalize(mQuestion.multiChoiceanswer);
            } else {
                mQuestion.multiChoiceanswer = mQuestion.multiChoiceanswer.replace(
                        option, "");
            }
        } else {
            mQuestion.multiChoiceanswer = option;
        }
        setAnswerSelected();

    }

    @Override
    public void onChange(boolean isNight) {
        // Skipped when detached, because the updates call getResources(), which throws on a
        // fragment that is not attached to an activity.
        if (getActivity() == null || !isAdded())
            return;
        updateUI();
        updateExpainUI();
    }

    /**
     * Last selection state received; setQuestion replays it when a question is bound later.
     */
    private boolean bSelected = false;

    /**
     * Builds the rating bar's layered drawable. Layer 0 is the plain tiled bitmap used as the
     * background; later layers are wrapped in a left-gravity horizontal ClipDrawable, so the bar's
     * level reveals them from the left. The shader repeats horizontally and clamps vertically, so
     * one star bitmap tiles across the width. Layers get their ids by position, so at most three
     * bitmaps fit the id table.
     */
    private Drawable buildRatingBarDrawables(Bitmap[] bitmaps) {
        int len = bitmaps.length;
        int[] ids = {android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress};
        float[] round = {5, 5, 5, 5, 5, 5, 5, 5};
        Drawable[] drawables = new Drawable[len];
        for (int i = 0; i < len; i++) {
            ShapeDrawable d = new ShapeDrawable(new RoundRectShape(round, null, null));
            BitmapShader shader = new BitmapShader(bitmaps[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            d.getPaint().setShader(shader);
            ClipDrawable clip = new ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            if (i == 0) {
                drawables[i] = d;
            } else {
                drawables[i] = clip;
            }
        }
        LayerDrawable mRatingBarDrawable = new LayerDrawable(drawables);
        for (int i = 0; i < len; i++) {
            mRatingBarDrawable.setId(i, ids[i]);
        }
        return mRatingBarDrawable;
    }

    /**
     * Commits the pending answer through the overridable onCheckQuestion, then notifies each
     * observer.
     */
    final void checkQuestion() {
        onCheckQuestion(mQuestion.multiChoiceanswer);
        for (QuestionObserver observer : mObservers) {
            observer.onCheckQuestion();
        }
    }

    /**
     * Formats the correct answer for display. Type 1 compares answerTrue with "1" and yields one
     * of the two judgment labels. Other types shift each digit by 16 code points into a letter:
     * for example "13" gives "AC", since '1' is 49 and 49 + 16 = 65 = 'A'.
     */
    private String getAnswerTrue() {
        StringBuilder sb = new StringBuilder();
        if (mQuestion.type == 1) {
            sb.append(mQuestion.answerTrue.equals("1") ? "正确" : "错误");
        } else {
            char[] answer = mQuestion.answerTrue.toCharArray();
            for (char ch : answer) {
                sb.append((char) (ch + 16));
            }
        }
        return sb.toString();
    }

    /**
     * Opens the image viewer with the same asset URI used for the thumbnail; the cast relies on
     * mContext being the hosting activity, as set in onCreateView.
     */
    private void goLookBigImg() {
        Intent intent = new Intent(mContext, ExericesImageActivity.class);
        intent.putExtra("imguri", "asset:///" + mQuestion.sinaImg);
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.modal_in_alpha, R.anim.modal_out_alpha);
    }

    /**
     * Inflates the explanation stub on first use and caches its children. Afterwards the stub
     * field stays non-null, and the other explain methods use that as the sign that these views
     * exist. A ViewStub cannot be inflated twice, so setExplainVisible calls this only while the
     * field is null.
     */
    private void initExplainViews() {
        mRlytExplainContainer = (ViewStub) mRootView.findViewById(R.id.exe_detail_stub_explain_container);
        View view = mRlytExplainContainer.inflate();
        mTvBestAnswer = (TextView) view.findViewById(R.id.tv_best_answer);
        mRlytDiffDegreeContainer = (RelativeLayout) view.findViewById(R.id.rlyt_diff_degree_container);
        mExplainDividerTop = view.findViewById(R.id.best_divider_top);
        mExplainDividerBottom = view.findViewById(R.id.best_divider_bottom);
        mRatingBar = (RatingBar) view.findViewById(R.id.exe_detail_rating_bar);
        defaultExamAnalysisListView = (DefaultExamAnalysisListView) view.findViewById(R.id.appliedExamAnalisisListView);
        mtvRating = (TextView) view.findViewById(R.id.exe_detail_mtv_rating);
        bgZuijiajieshi = view.findViewById(R.id.exe_detail_cl_best_divider);
        titleZuijiajieshi = (TextView) view.findViewById(R.id.exe_detail_mtv_titlebg);
        // The explanation title comes from the evaluate data, once the stub holding it is inflated.
        ApiEvaluate.ResultEntity.ExamexplainEntity.DataEntity entity = ApiRequestFactory.getEvaluateModel(
                mContext).getExamExplainData();
        if (entity != null && !TextUtils.isEmpty(entity.getPrefix())) {
            titleZuijiajieshi.setText(entity.getPrefix());
        }

        // Captured before updateExplainTextSize scales it, so later scaling starts from the layout
        // size.
        bestAnswerSize = mTvBestAnswer.getTextSize();

        updateExpainUI();
        updateExplainTextSize();
    }

    View.OnClickListener mItemClickListener = new AnswerClickListener(this);

    /**
     * Binds the main views, registers click listeners and captures the base text sizes, then
     * applies the current theme and text size and subscribes to theme and size changes. Each
     * option's tag is its 1-based position as a string, matching the digits stored in answers.
     */
    private void initViews(View view) {
        mSettingModel = SettingManager.getInstance(mContext);
        mLlytBg = view.findViewById(R.id.exe_detail_llyt_bg);
        mLlytAnswerBg = view.findViewById(R.id.exe_detail_llyt_answer_bg);
        mAnswerDividerEnd = view.findViewById(R.id.exe_detail_cl_answer_divider_end);

        mTvQuestionBody = (TextView) view.findViewById(R.id.tv_question_body);
        mImageView = (SimpleDraweeView) view.findViewById(R.id.iv_question_img);
        mImageView.setOnClickListener(this);
        mRlytVideoContainerOut = (RelativeLayout) view.findViewById(R.id.rlyt_video_container_out);
        mRlytVideoContainerIn = (RelativeLayout) view.findViewById(R.id.rlyt_video_container_in);
        mAnswerItems.add((AnswerItem) view.findViewById(R.id.exe_detail_answer_item1));
        mAnswerItems.add((AnswerItem) view.findViewById(R.id.exe_detail_answer_item2));
        mAnswerItems.add((AnswerItem) view.findViewById(R.id.exe_detail_answer_item3));
        mAnswerItems.add((AnswerItem) view.findViewById(R.id.exe_detail_answer_item4));
        mllContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        mScrollView = (ScrollView) view.findViewById(R.id.sv_container);

        mBtnCommit = (Button) view.findViewById(R.id.button_commit);
        mBtnCommit.setOnClickListener(this);
        mTvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);

        for (int i = 0; i < mAnswerItems.size(); i++) {
            mAnswerItems.get(i).setOnClickListener(mItemClickListener);
            mAnswerItems.get(i).setTag("" + (i + 1));
        }

        questionBodySize = mTvQuestionBody.getTextSize();
        commitSize = mBtnCommit.getTextSize();

        updateUI();
        updateTextSize();
        mGetNightModel().addListener(this);
        TextSizeManager.getInstance(mContext).addListener(this);
    }

    /**
     * Theme source for every colour and drawable lookup here; protected so a subclass can supply a
     * different manager.
     */
    protected ModelDataManager mGetNightModel() {
        return NightModeManager
                .getInstance(mContext);
    }

    /**
     * Stores the pending picks as the recorded answer and clears the pending value, then marks
     * results. A null or empty answer leaves the options untouched, because showResult does
     * nothing then.
     */
    protected void onCheckQuestion(String answeruser) {
        mQuestion.my_answer = answeruser;
        mQuestion.multiChoiceanswer = null;
        showResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_question_img:
                goLookBigImg();
                break;
            case R.id.button_commit:
                checkQuestion();
                break;
            default:
                break;
        }
    }

    private void playVideoInUI() {
        if (getActivity() != null) {
            // Starts VideoLoadTask 500 ms later on the root view's message queue, and only while
            // the fragment is attached to an activity.
            mRootView.postDelayed(new VideoLoadTask(this), 500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view once and reuses it on later calls. A reused view may still sit in its
        // previous container, and Android allows a view only one parent, so it is removed first.
        // Inflating with a null root leaves the layout params to the container. setQuestion here
        // binds any question that arrived before the view existed.
        if (mRootView == null) {
            mContext = getActivity();
            mRootView = inflater.inflate(R.layout.activity_exercice_detail, null);
            initViews(mRootView);
            setQuestion();
        } else {
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        return mRootView;

    }

    /**
     * Marks results once an answer is recorded. Each correct digit maps to option index digit − 1;
     * for multi-choice, correct options the user missed get NOT_SELECT_TRUE and the others get
     * SELECT_TRUE. Then each picked digit not in answerTrue gets SELECT_FALSE. Example: answerTrue
     * "13" and my_answer "12" give option 1 SELECT_TRUE, option 3 NOT_SELECT_TRUE and option 2
     * SELECT_FALSE. Digits must be 1 to 4. Input is then locked.
     */
    protected void showResult() {
        if (!TextUtils.isEmpty(mQuestion.my_answer)) {
            for (int i = 0; i < mQuestion.answerTrue.length(); i++) {
                String temp = String.valueOf(mQuestion.answerTrue.charAt(i));

                if (mQuestion.type == 3) {
                    if (mQuestion.my_answer.contains(temp) == false) {
                        mAnswerItems.get(Integer.parseInt(temp) - 1).applyState(SelectState.NOT_SELECT_TRUE, mGetNightModel());
                        continue;
                    }
                }
                mAnswerItems.get(Integer.parseInt(temp) - 1).applyState(SelectState.SELECT_TRUE, mGetNightModel());
            }

            for (int i = 0; i < mQuestion.my_answer.length(); i++) {
                String temp = String.valueOf(mQuestion.my_answer.charAt(i));
                if (mQuestion.answerTrue.contains(temp) == false) {
                    mAnswerItems.get(Integer.parseInt(temp) - 1).applyState(SelectState.SELECT_FALSE, mGetNightModel());
                }
            }

            mBtnCommit.setEnabled(false); // 回答完毕后，提交按钮不可用
            setAllAnswerEnable(false); // 所有答案不可点击
        }
    }

    /**
     * Highlights exactly the options whose digit appears in the pending answer; an empty or null
     * pending value clears every highlight.
     */
    private void setAnswerSelected() {
        for (int i = 0; i < mAnswerItems.size(); i++) {
            if (!TextUtils.isEmpty(mQuestion.multiChoiceanswer) && mQuestion.multiChoiceanswer.contains("" + (i + 1))) {
                mAnswerItems.get(i).setSelected(true);
            } else {
                mAnswerItems.get(i).setSelected(false);
            }
        }
    }

    protected void onGoNextScreen() {
        // The Handler is bound to the looper of the calling thread.
        new Handler().postDelayed(new NextScreenTask(this), AUTO_NEXT_DURTION);
    }

    /**
     * Hook run at the end of setQuestion; empty by default.
     */
    protected void onSetQuestion() {
    }

    /**
     * Hook run when a selected question has both a view and data; empty by default.
     */
    protected void onSelectedQuestion() {
    }

    protected void onShowExplain(boolean isExplainShown) {
        for (QuestionObserver observer : mObservers) {
            observer.onShowExplain(isExplainShown);
        }
    }

    @Override
    public void onPause() {
        stopPlayVideo();
        super.onPause();
    }

    public void onQuestionSelected(boolean bSelected) {
        // Records the state and forces setSelected to act. If the view or the question is still
        // missing, the flag stays set and setQuestion applies it later.
        this.bSelected = bSelected;
        bNeedSetSelect = true;
        setSelected(this.bSelected);
    }

    @Override
    public void onReceiveData(Question data) {
        // Binds at once if the view exists; otherwise onCreateView picks the question up through
        // the flag.
        mQuestion = data;
        bNeedSetQuestion = true;
        setQuestion();
    }

    @Override
    public void onResume() {
        playVideoInUI();
        super.onResume();
    }

    @Override
    public void onSizeChange() {
        if (getActivity() != null) {
            updateTextSize();
            updateExplainTextSize();
        }
    }

    /**
     * Applies the theme and title to each option that has non-empty text and hides the others.
     */
    private void setChoiceView() {
        // As in AnswerClickListener: a pending multi-choice answer is committed once it holds two options.
        mBtnCommit.setEnabled(mQuestion.multiChoiceanswer != null && mQuestion.multiChoiceanswer.length() > 1);
        for (int i = 0; i < mAnswerItems.size(); i++) {
            AnswerItem iAnswer = mAnswerItems.get(i);
            String answer = null;
            if (i == 0 && !TextUtils.isEmpty(mQuestion.an1)) {
                answer = mQuestion.an1;
            } else if (i == 1 && !TextUtils.isEmpty(mQuestion.an2)) {
                answer = mQuestion.an2;
            } else if (i == 2 && !TextUtils.isEmpty(mQuestion.an3)) {
                answer = mQuestion.an3;
            } else if (i == 3 && !TextUtils.isEmpty(mQuestion.an4)) {
                answer = mQuestion.an4;
            }

            if (answer != null) {
                iAnswer.applyTheme(mGetNightModel());
                iAnswer.setTitle(answer);
                iAnswer.setVisibility(View.VISIBLE);
                // A pending selection takes precedence over the committed answer when deciding
                // the highlight.
                if (!TextUtils.isEmpty(mQuestion.multiChoiceanswer) && mQuestion.multiChoiceanswer.contains("" + (i + 1))) {
                    iAnswer.setSelected(true);
                } else if (!TextUtils.isEmpty(mQuestion.my_answer) && mQuestion.my_answer.contains("" + (i + 1))) {
                    iAnswer.setSelected(true);
                } else {
                    iAnswer.setEnabled(true);
                }
            } else {
                iAnswer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The commit button follows the same switch: it is shown while the options are enabled and
     * removed while they are disabled.
     */
    protected void setAllAnswerEnable(boolean bEnable) {
        for (int i = 0; i < mAnswerItems.size(); i++) {
            mAnswerItems.get(i).setEnabled(bEnable);
        }
        mBtnCommit.setVisibility(bEnable ? View.VISIBLE : View.GONE);
    }

    protected void setChoces() {
        // Type 1 forces the two fixed judgment labels into an1 and an2 and clears the rest, so
        // only two options show. The commit button is visible only for type 3, where picks are
        // committed with it.
        switch (mQuestion.type) {
            case 1:
                mQuestion.an1 = "正确";
                mQuestion.an2 = "错误";
                mQuestion.an3 = null;
                mQuestion.an4 = null;
                mQuestion.an5 = null;
                mQuestion.an6 = null;
                mQuestion.an7 = null;
                mBtnCommit.setVisibility(View.GONE);
                break;
            case 3:
                mBtnCommit.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnCommit.setVisibility(View.GONE);
                break;
            default:
                mBtnCommit.setVisibility(View.GONE);
                break;
        }
        setChoiceView();
    }

    protected void setDiffDegree() {
        // Shows the rating only for a positive difficulty; it needs the explanation views, so it
        // is called after initExplainViews.
        if (mQuestion.diff_degree > 0) {
            mRatingBar.setRating(mQuestion.diff_degree);
            mRlytDiffDegreeContainer.setVisibility(View.VISIBLE);
        } else {
            mRlytDiffDegreeContainer.setVisibility(View.GONE);
        }
    }

    public void setExplainInVisible() {
        // Before the first inflation there is nothing to hide; after inflation,
        // ViewStub.setVisibility applies to the inflated layout.
        if (mRlytExplainContainer != null)
            mRlytExplainContainer.setVisibility(View.GONE);
    }

    public void showExplain() {
        // Stores the flag on the question, updates the panel and notifies observers; does nothing
        // before a question is bound.
        if (mQuestion != null) {
            mQuestion.explainshow = true;
            setExplainVisible();
            onShowExplain(mQuestion.explainshow);
        }
    }

    public void hideExplain() {
        if (mQuestion != null) {
            mQuestion.explainshow = false;
            setExplainInVisible();
            onShowExplain(mQuestion.explainshow);
        }
    }

    public void setExplainVisible() {
        // The text is the formatted correct answer followed by the explanation, or by a default
        // string when none is set.
        if (mRlytExplainContainer == null) {
            initExplainViews();
        }

        mRlytExplainContainer.setVisibility(View.VISIBLE);
        if (mQuestion.explain == null || TextUtils.isEmpty(mQuestion.explain)) {
            mTvBestAnswer.setText("答案：" + getAnswerTrue() + "\n" + getString(R.string.str_default_exerice_test_explain));
        } else {
            // The pattern matches a literal backslash followed by n, so stored "\n" escapes become
            // real line breaks.
            String s = mQuestion.explain.replaceAll("\\\\n", "\n");
            mTvBestAnswer.setText("答案：" + getAnswerTrue() + "\n" + s);
        }

        setDiffDegree();
        defaultExamAnalysisListView.setQuestion(mQuestion);
    }

    protected void setImg() {
        if (!TextUtils.isEmpty(mQuestion.sinaImg)) {
            mImageView.setVisibility(View.VISIBLE);
            showImage(mImageView, "asset:///" + mQuestion.sinaImg);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    private void setSelected(boolean bSelect) {
        // Acts once per request, and only when the view and the question exist. Selection starts
        // the delayed video load and runs the hook; deselection stops playback.
        if (mRootView == null || mQuestion == null || bNeedSetSelect == false) {
            return;
        }
        if (bSelect) {
            playVideoInUI();

            onSelectedQuestion();
        } else {
            stopPlayVideo();
        }
        bNeedSetSelect = false;
    }

    protected void setVideo() {
        // Sizes the video area to the screen width minus twice the left padding, at a 4:9 height
        // ratio. For example, a 1080 px screen with 30 px padding gives width 1020 and height 453.
        mRlytVideoContainerOut.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mQuestion.videoUrl)) {
            mRlytVideoContainerOut.setVisibility(View.VISIBLE);
            int padding = mRlytVideoContainerOut.getPaddingLeft();
            int width = DeviceUtil.getScreenWidth(mContext) - 2 * padding;
            ViewGroup.LayoutParams layoutParams = mRlytVideoContainerOut.getLayoutParams();
            layoutParams.height = (int) ((float) width * 4 / 9);
            mRlytVideoContainerOut.setLayoutParams(layoutParams);
        }
    }

    protected void setQuestionText() {
        // The leading ideographic space plus spaces indent the question text; types other than 1
        // to 3 leave the type label unchanged.
        mTvQuestionBody.setText("\u3000    " + mQuestion.question);

        switch (mQuestion.type) {
            case 1:
                mTvQuestionType.setText("判断");
                break;
            case 2:
                mTvQuestionType.setText("单选");
                break;
            case 3:
                mTvQuestionType.setText("多选");
                break;
        }
    }

    protected void setQuestion() {
        // Rebuilds the display for the bound question in a fixed order: the choices are reset
        // before showResult, so result marks land on fresh option states, and the explanation
        // stays hidden until shown. It clears its own flag, then re-applies the stored selection,
        // so the video and selection hooks run for the new question.
        if (mRootView == null || mQuestion == null || bNeedSetQuestion == false) {
            return;
        }
        setQuestionText();
        setImg();
        setVideo();
        setChoces();
        setExplainInVisible();
        showMain();
        showResult();
        onSetQuestion();
        bNeedSetQuestion = false;
        bNeedSetSelect = true;
        setSelected(bSelected);
    }

    private void showImage(SimpleDraweeView mImageView, String uri) {
        ImagePostprocessor processor = new ImagePostprocessor(this);
        processor.setDraweeView(mImageView);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setPostprocessor(processor)
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a new one, and the
        // postprocessor is given the target view.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mImageView.getController())
                .build();
        mImageView.setController(controller);
    }

    private void showMain() {
        mLlytBg.setVisibility(View.VISIBLE);
        mLlytAnswerBg.setVisibility(View.VISIBLE);
    }

    /**
     * 停止视频播放
     */
    private void stopPlayVideo() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            // Clearing the reference makes repeat calls no-ops; the outer container is shown again
            // only when the question has a video.
            mVideoView = null;
            mRlytVideoContainerIn.removeAllViews();
            mRlytVideoContainerIn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mQuestion.videoUrl)) {
                mRlytVideoContainerOut.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateExplainTextSize() {
        // Runs only after the explanation views exist, and scales from the size captured at
        // inflation.
        if (mRlytExplainContainer != null)
            mTvBestAnswer.setTextSize(TextSizeManager.getInstance(mContext)
                    .scaleTextSize(bestAnswerSize));
    }

    void updateExpainUI() {
        // Re-themes the explanation panel and does nothing before inflation. Star bitmap 0 is the
        // empty star used as the background; bitmaps 1 and 2 are the full star for secondary and
        // main progress. The bar is sized to five star widths by one star height, so the tiled
        // shader shows five stars.
        if (mRlytExplainContainer != null) {
            bgZuijiajieshi.setBackgroundResource(mGetNightModel().getThemeRes(2131362417));
            titleZuijiajieshi.setTextColor(getResources().getColor(mGetNightModel().getThemeRes(2131361845)));
            mExplainDividerTop.setBackgroundColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.dividerline_color_bg)));
            mExplainDividerBottom.setBackgroundColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.dividerline_color_bg)));
            mtvRating.setTextColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.middle_black)));
            mTvBestAnswer.setTextColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.gary_dark)));

            Bitmap[] bitmaps = new Bitmap[3];
            for (int i = 0; i < bitmaps.length; i++) {
                if (i == 0) {
                    bitmaps[i] = BitmapFactory.decodeResource(getResources(), mGetNightModel().getThemeRes(R.drawable.exerice_detail_star_empty));
                } else {
                    bitmaps[i] = BitmapFactory.decodeResource(getResources(), mGetNightModel().getThemeRes(R.drawable.exerice_detail_star_full));
                }
            }

            Drawable mRatingBarDrawable = buildRatingBarDrawables(bitmaps);
            mRatingBar.setProgressDrawable(mRatingBarDrawable);
            ViewGroup.LayoutParams layoutParams = mRatingBar.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.width = bitmaps[0].getWidth() * 5;
                layoutParams.height = bitmaps[0].getHeight();
                mRatingBar.setLayoutParams(layoutParams);
            }
        }
    }

    public boolean addUniqueObserver(QuestionObserver observer) {
        // Re-adding an observer that is already present moves it to the end, so it is never held
        // twice.
        if (mObservers.contains(observer)) {
            removeObserver(observer);
        }
        return mObservers.add(observer);
    }

    public boolean removeObserver(QuestionObserver observer) {
        return mObservers.remove(observer);
    }


    public void updateSqliteQuestion() {
        // Runs QuestionSaveTask on a new thread on each call.
        Thread t = new Thread(new QuestionSaveTask(this));
        t.start();
    }


    public void updateTextSize() {
        mTvQuestionBody.setTextSize(TextSizeManager.getInstance(mContext).scaleTextSize(questionBodySize));
        mBtnCommit.setTextSize(TextSizeManager.getInstance(mContext).scaleTextSize(commitSize));
    }

    public void updateUI() {
        // Re-applies theme colours and drawables to the main views; runs at setup and on each
        // night-mode change.
        for (int i = 0; i < mAnswerItems.size(); i++) {
            mAnswerItems.get(i).refreshTheme(mGetNightModel());
        }
        mBtnCommit.setBackgroundResource(mGetNightModel().getThemeRes(R.drawable.mybutton_selector));
        mBtnCommit.setTextColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.white)));
        mScrollView.setBackgroundColor(getResources().getColor(mGetNightModel().getThemeRes(2131362417)));
        mLlytBg.setBackgroundColor(getResources().getColor(mGetNightModel().getThemeRes(2131362417)));
        mAnswerDividerEnd.setBackgroundColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.gary_lightgary_too)));
        mTvQuestionBody.setTextColor(getResources().getColor(mGetNightModel().getThemeRes(R.color.gary_dark)));

        // LinearLayout.setDividerDrawable exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT > 10) {
            final Drawable divider = getResources().getDrawable(mGetNightModel().getThemeRes(R.drawable.list_divider_trans));
            mllContainer.setDividerDrawable(divider);
        }
    }
}
