/*
 * Panel under a question that previews up to five student analyses of it. It has a switch to show
 * or hide them, links to the full list and to writing one, and a banner. setQuestion either
 * renders the analyses cached on the Question or asks analysisLoader for the first page. The
 * loader answers through onReceiveData, which caches the result on the question and fills the item
 * views. The show-analysis switch is persisted through SettingManager, and colours come from
 * NightModeManager, whose listener callback onChange reapplies them.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.bean.Question;
import com.quameto.bean.banner.BannerData;
import com.quameto.ui.activitys.exercise.AnalysisList;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.util.DataReceiver;
import com.quameto.util.Logger;
import com.quameto.util.NetWorkController;
import com.quameto.util.model.ModelDataManager;
import com.quameto.util.model.ModelViewListener;
import com.quameto.util.model.SettingModel;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.SettingManager;
import com.quameto.common.data.request.PagedRequest;
import com.quameto.common.data.request.RequestFactory;

import java.util.List;

public class DefaultExamAnalysisListView extends BaseCustomView implements View.OnClickListener,
        DataReceiver, ModelViewListener {

    private CheckBox checkBox;
    private LinearLayout container;
    /**
     * Also the page size of the analysis request and the number of preallocated item views.
     */
    private final int maxItems = 5;
    private TextView viewAllText;
    private TextView emptyText;
    private View topDivider;
    private View bottomDivider;
    View layoutContainer;
    private View commitIconView;
    private TextView studentCountText;
    private View infoView;
    private TextView commitButton;
    /**
     * Holds the NightModeManager instance; getThemeResource passes every resource id through it,
     * and initViews registers this view as its listener so onChange can reapply colours.
     */
    private ModelDataManager questionLoader;

    private ScollBannerAdapter bannerAdapter;
    private ScollBanner banner;

    private int getThemeResource(int id) {
        return questionLoader.getThemeRes(id);
    }

    private Question question;
    ExamAnalysisItemView[] itemViews = new ExamAnalysisItemView[maxItems];

    /**
     * Inflates all five item views up front, hidden, and adds them to container, so later updates
     * only toggle visibility and set data. container.addView needs initViews to have assigned
     * container before init runs.
     */
    void addItemViews() {
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = (ExamAnalysisItemView) View
                    .inflate(getContext(), 2130903510, null);
            itemViews[i].setVisibility(View.GONE);
            container.addView(itemViews[i]);
        }
    }

    public DefaultExamAnalysisListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DefaultExamAnalysisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private Context context;

    private NetWorkController<ExamAnalysisList, PagedRequest> analysisLoader;

    SettingModel analysisManager;
    /**
     * Wires this view as the loader's data receiver so responses reach onReceiveData.
     */
    private void init() {
        analysisLoader = new NetWorkController<ExamAnalysisList, PagedRequest>(getContext(), App
                .getInstance().getAppConfig().getAnalysisListModel());
        analysisLoader.setDataReceiver(this);
        analysisManager = SettingManager.getInstance(getContext());
        addItemViews();
    }

    private void initBanner() {
        banner = (ScollBanner) findViewById(R.id.widget);
        List<BannerData> list = BannerDataManager.getInstance(getContext()).getBanners(5);
        // With no banners the whole banner widget is hidden rather than left empty.
        if (null != list && !list.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            bannerAdapter = new ScollBannerAdapter(getContext(), list);
            bannerAdapter.addBannerClickListener(new BannerClickHandler(this));
            banner.setAdapter(bannerAdapter);
        } else {
            banner.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initViews() {
        questionLoader = NightModeManager.getInstance(getContext());
        questionLoader.addListener(this);
        emptyText = (TextView) findViewById(R.id.exam_analysis_loading_empty);
        container = (LinearLayout) findViewById(R.id.exam_analysis_layout);
        viewAllText = (TextView) findViewById(R.id.exam_analysis_view_all);
        commitButton = (TextView) findViewById(R.id.exam_analysis_commit);
        commitIconView = findViewById(R.id.exam_analysis_commit_ic);
        studentCountText = (TextView) findViewById(R.id.exam_analysis_commit_textview);

        topDivider = findViewById(R.id.exam_question_commit_top);
        bottomDivider = findViewById(R.id.exam_question_commit_bottom);
        infoView = findViewById(R.id.exam_analysis_info);
        layoutContainer = findViewById(R.id.exam_analysis_layout_container);
        checkBox = (CheckBox) findViewById(R.id.exam_analysis_triple_switch);
        checkBox.setOnClickListener(this);
        // The checkbox gets both a click listener, handled in onClick to persist the setting, and
        // a separate checked-change handler.
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(this));
        commitButton.setOnClickListener(this);
        viewAllText.setOnClickListener(this);
        initBanner();
        // Colours are applied once here and again from onChange on each night-mode change.
        applyTheme();
    }

    void hideItems() {
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * Fills slots in list order and hides the rest: three analyses show slots 0 to 2 and hide 3
     * and 4. The view-all label reports getTotalcount, which can exceed the five shown. Does
     * nothing while container is null.
     */
    private void setViews(ExamAnalysisList analysis) {
        if (container != null) {
            List<ExamAnalysisInfo> items = analysis.getList().getInfolist();
            if (null == items || items.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                viewAllText.setVisibility(View.GONE);
                hideItems();
            } else {
                for (int i = 0; i < itemViews.length; i++) {
                    if (i >= items.size()) {
                        itemViews[i].setVisibility(View.GONE);
                    } else {
                        itemViews[i].setVisibility(View.VISIBLE);
                        ExamAnalysisInfo info = items.get(i);
                        itemViews[i].setData(info);
                    }
                }
                emptyText.setVisibility(View.GONE);
                viewAllText.setVisibility(View.VISIBLE);
                viewAllText.setClickable(true);
                viewAllText.setText("查看全部" + analysis.getList().getTotalcount() + "位学员分析");
            }

        }
    }

    public void setAnalysisList(ExamAnalysisList analysisList) {
        if (analysisList != null) {
            // Caches the list on the question, so a later setQuestion with the same object renders
            // it without a new request. A null response is ignored and leaves the loading text in
            // place.
            question.setmAnalysisInfo(analysisList);
            setViews(analysisList);
        }
    }

    public void setQuestion(Question question) {
        this.question = question;
        // Three outcomes: if the setting is on and analyses are cached, they are rendered. If the
        // setting is on with no cache, a non-clickable loading label is shown and page 1 of
        // maxItems is requested for bestAnswerId. Otherwise the switch is just unchecked.
        if (analysisManager.isShowAnalysis() && this.question != null) {
            if (this.question.getmAnalysisInfo() != null) {
                hideItems();
                setViews(this.question.getmAnalysisInfo());

            } else {
                checkBox.setChecked(true);
                emptyText.setVisibility(View.GONE);
                viewAllText.setVisibility(View.VISIBLE);
                viewAllText.setText("加载分析中...");
                viewAllText.setClickable(false);
                hideItems();
                PagedRequest request = RequestFactory.createExamAnalysisRequest(
                        this.question.bestAnswerId, 1, maxItems);
                analysisLoader.request(request);
            }

        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903503;
    }

    @Override
    public void onChange(boolean nightModeEnabled) {
        applyTheme();
    }

    /**
     * Every background and text colour goes through getThemeResource, except the checkbox colour,
     * which uses the static NightModeManager.resolve.
     */
    void applyTheme() {
        layoutContainer.setBackgroundResource(getThemeResource(2131362005));
        commitIconView.setBackgroundResource(getThemeResource(2131362005));
        viewAllText.setBackgroundResource(getThemeResource(2131362005));
        studentCountText.setTextColor(getResources().getColor(
                getThemeResource(2131361841)));
        topDivider.setBackgroundResource(getThemeResource(2131361919));
        bottomDivider.setBackgroundResource(getThemeResource(2131361919));
        commitButton
                .setBackgroundResource(getThemeResource(2130837675));
        int textColor = getResources().getColor(
                getThemeResource(2131361845));
        commitButton.setTextColor(textColor);
        viewAllText.setTextColor(textColor);
        emptyText.setBackgroundResource(getThemeResource(2131362005));
        emptyText.setTextColor(getResources().getColor(
                getThemeResource(2131361841)));
        infoView.setBackgroundResource(getThemeResource(2131361869));
        checkBox.setTextColor(getResources().getColor(
                NightModeManager.resolve(2131361845)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.exam_analysis_view_all:
        {
            // 查看全部分析列表
            startAnalysisActivity("toCat");
        }
            break;
        case R.id.exam_analysis_commit: {
            // 提交分析
            startAnalysisActivity("toCommit");
        }
            break;
        // Stores the new checked state; turning it on reruns setQuestion to render or fetch
        // analyses, while turning it off only stores the setting.
        case R.id.exam_analysis_triple_switch: {
            analysisManager.setShowAnalysis(checkBox.isChecked());
            if (checkBox.isChecked()) {
                setQuestion(question);
            }

        }
            break;
        default:
            break;
        }
    }

    /**
     * Opens AnalysisList for result with request code 1, passing the question's bestAnswerId as a
     * string in mId and the caller tag, toCat or toCommit, in from. context must be an Activity
     * for the cast to succeed.
     */
    private void startAnalysisActivity(String from) {
        Logger.debug("DefaultExamAnalysisListView", "试题分析");
        Intent intent = new Intent(context, AnalysisList.class);
        intent.putExtra("mId", question.bestAnswerId + "");
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent, 1);

    }

    @Override
    public void onReceiveData(Object data) {
        // The loader's payload is cast to ExamAnalysisList; a null payload passes through and is
        // dropped by setAnalysisList.
        ExamAnalysisList analysisList = (ExamAnalysisList) data;
        setAnalysisList(analysisList);
    }

    @Override
    public void onStateChange(int state) {
        // Only the failure states change the UI: the label becomes a non-clickable failure message
        // and the empty text is hidden; every other state is ignored.
        switch (state) {
        // 加载失败的两种状态
        case 3:
        case 4: {
            Logger.debug("DefaultExamAnalysisListView", "LOAD_FAIL");
            emptyText.setVisibility(View.GONE);
            viewAllText.setVisibility(View.VISIBLE);
            viewAllText.setText("加载失败，请检查网络连接…");
            viewAllText.setClickable(false);
        }
            break;
        default:
            break;
        }
    }

}
