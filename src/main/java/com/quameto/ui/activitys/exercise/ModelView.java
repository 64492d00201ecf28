/*
 * Shows a slide-up panel holding a grid of question cells, with a header giving the current
 * position and right/wrong totals. A caller sets the mode with setmCurModelType, then calls
 * setModelListener. That listener supplies the questions and the current index, and triggering it
 * builds the view: inflate the layout, pick a grid and adapter, attach listeners, apply theme
 * colours. setShowHeader and toggleExpanded move the panel through translationY using the shared
 * visibleHeight/fullHeight values. The night-mode manager calls onChange to repaint colours.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.c.QuestionGridAdapter;
import com.quameto.ui.adatpers.c.StickyQuestionGridAdapter;
import com.quameto.ui.views.stickygridheaders.StickyGridHeadersGridView;
import com.quameto.util.AppHelper;
import com.quameto.util.model.ModelDataManager;
import com.quameto.util.model.ModelViewListener;
import com.quameto.util.model.manager.NightModeManager;
import com.wuba.android.lib.commons.DeviceUtil;

public class ModelView extends FrameLayout implements ModelViewListener{

    GridView gridView;
    QuestionGridAdapter adapter;
    private RadioGroup modeGroup;
    private RelativeLayout headerLayout;

    private TextView indexText;
    private TextView numText;
    private View dividerView;
    private int wrongColor;
    private int confirmColor;

    private ModelDataManager dataManager;

    private int modelType;

    ModelListener modelListener;

    private View footerView;

    private ImageView arrowView;
    int visibleHeight = 0;
    int fullHeight = 0;

    boolean expanded = false;
    Context context;

    public ModelView(Context context) {
        super(context);
        this.context = context;
    }

    public ModelView(Context context , AttributeSet attrs){
        super(context,attrs);
        this.context = context;
    }

    /**
     * With no question list, it reports selection -1 to the listener and builds nothing, so later
     * calls that touch the views would find them unset.
     */
    private void checkDataAndBuild(){
        if(modelListener.getModelQuestions() == null){
            modelListener.onModelSelected(-1);
        }else{
            buildView();
        }
    }

    /**
     * Returns {right, wrong}: for example, a correct current answer, a wrong current answer and an
     * unanswered question flagged is_show_in_wrong in mode 0 give {1, 2}. Unanswered questions
     * count only in mode 0, where a previous correct answer counts as right.
     */
    private int[] countAnswers(){
        int[] ans = new int[2];
        for (Question q : modelListener.getModelQuestions()){
            if (q.my_answer != null){
                if(q.my_answer.equals(q.answerTrue)){
                    // 正确
                    ans[0]++;
                }else{
                    ans[1]++;
                }
            }else{
                if(modelType == 0 && q.is_show_in_wrong){
                    // 错题中的题目记为错误
                    ans[1]++;
                }else if(modelType == 0 && q.last_answer  != null){
                    // 做过，取上次做的值
                    if(q.last_answer.equals(q.answerTrue)){
                        // 正确
                        ans[0]++;
                    }else{
                        // 错误
                        if(q.is_show_in_wrong){
                            ans[1]++;
                        }
                    }
                }
            }
        }
        return ans;
    }

    /**
     * Needs modelListener set and modelType already chosen, because the adapter and initListeners
     * read both; it also registers this view for theme-change callbacks.
     */
    private void buildView(){
        dataManager = NightModeManager.getInstance(context);
        dataManager.addListener(this);

        inflate(context , R.layout.layout_model , this);

        indexText = (TextView)findViewById(R.id.index);
        numText = (TextView)findViewById(R.id.right_wrong_number);
        modeGroup = (RadioGroup)findViewById(R.id.mode_group);
        headerLayout = (RelativeLayout)findViewById(R.id.header);
        dividerView = (View)findViewById(R.id.divider_shadow);

        footerView = findViewById(R.id.layout_footer);

        // 需要分组标题时使用stickyHeader
        if(modelListener.isShowStickyHeader()){
            // Both adapters receive the same question list, mode and current index; only the grid
            // class and adapter type differ.
            adapter = new StickyQuestionGridAdapter(context,modelListener.getModelQuestions() ,modelType,modelListener.getModelIndex());
            gridView = new StickyGridHeadersGridView(context);
        } else {
            adapter = new QuestionGridAdapter(context,modelListener.getModelQuestions() ,modelType,modelListener.getModelIndex());
            gridView = new GridView(context);
        }

        gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setNumColumns(6);
        gridView.setVerticalSpacing(4);
        gridView.setPadding(3 , 3 , 3 , 0);

        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);

        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.layout_grid);

        // The grid is built in code and replaces whatever the container holds, so the container
        // ends up with exactly one child.
        viewGroup.removeAllViews();
        viewGroup.addView(gridView);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        // Listeners need headerLayout and modeGroup found above. Theming runs last because it
        // fills the texts and refreshes the adapter.
        initListeners();

        applyTheme();
    }


    final void updateIndexText(){
        // The index is zero-based, so index 0 of 20 questions shows as "1/20".
        indexText.setText((modelListener.getModelIndex() + 1) + "/" + modelListener.getModelQuestions().size());
    }

    final void updateScoreText(){
        if(modelType == 4){ // 该模式不显示对错数
            numText.setVisibility(View.GONE);
        }else{
            int[] nums = countAnswers();

            // With 3 right and 1 wrong this gives "对 3  错 1". The first span runs up to the 错
            // character and the second from it to the end, using colours that applyTheme stored.
            String str = "对 " + nums[0] + "  错 " + nums[1];

            SpannableString span = new SpannableString(str);
            span.setSpan(new ForegroundColorSpan(confirmColor) , 0 , str.indexOf("错") , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(wrongColor) , str.indexOf("错") , str.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            numText.setText(span);
        }
    }

    final void setShowHeaderInternal(boolean showHeader){
        // The view is pushed down so only visibleHeight stays on screen. For example, measured 800
        // px with a 132 px header translates by 668. With the header hidden, the offset equals
        // fullHeight and the panel sits fully below its place.
        visibleHeight = showHeader ? getHeaderHeight() : 0;
        fullHeight = getMeasuredHeight();

        ViewHelper.setTranslationY(this , fullHeight - visibleHeight);

        if(visibleHeight > 0){
            getLayoutParams().height = visibleHeight;
        }else{
            getLayoutParams().height = fullHeight;
        }

        setLayoutParams(getLayoutParams());

        setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the adapter's highlighted cell and both texts, then posts SelectModelRunnable so it
     * runs after the current message, once layout has caught up.
     */
    public void refreshView(){
        adapter.setSelectedPosition(modelListener.getModelIndex());
        updateIndexText();
        updateScoreText();

        post(new SelectModelRunnable(this));
    }

    /**
     * Passes the tapped position to the listener and refreshes only the index text; the score text
     * is not recomputed here.
     */
    void selectModel(int pos){
        int curDoneWrong = modelType;

        modelListener.onModelSelected(pos);
        updateIndexText();
    }

    /**
     * Expanding slides from the collapsed offset to 100dp from the top and turns the arrow to
     * 180°; collapsing does the reverse. The expanded flag flips whatever the argument, so callers
     * pass !isExpanded() to keep the two in step.
     */
    public void toggleExpanded(boolean expand){
        ObjectAnimator animator = null;
        if(expand){
            // expand
            ObjectAnimator.ofFloat(arrowView , "rotation" , 0f , 180f).setDuration(500L).start();
            // Uses visibleHeight and fullHeight from the last setShowHeaderInternal, so the panel
            // must have been positioned once before toggling.
            animator = ObjectAnimator.ofFloat(this, "translationY" , fullHeight - visibleHeight , AppHelper.dpToPx(context , 100)).setDuration(250L);
            animator.addListener(new ExpandAnimatorListener(this));
        }else{
            // collapse
            ObjectAnimator.ofFloat(arrowView , "rotation" , 180f , 0f).setDuration(500L).start();
            animator =  ObjectAnimator.ofFloat(this, "translationY" , AppHelper.dpToPx(context , 100) , fullHeight - visibleHeight).setDuration(250L);
            animator.addListener(new CollapseAnimatorListener(this));
        }
        animator.setInterpolator(new AccelerateInterpolator(1.2f));
        animator.start();
        expanded = !expanded;
    }

    public boolean isExpanded(){
        return expanded;
    }

    /** 应用主题颜色 */
    void applyTheme(){
        headerLayout.setBackgroundColor(context.getResources().getColor(NightModeManager.resolve(2131362027))); //标签布局背景
        dividerView.setBackgroundColor(context.getResources().getColor(NightModeManager.resolve(2131362023) )); //分隔线颜色
        footerView.setBackgroundColor(context.getResources().getColor(NightModeManager.resolve(2131362023) )); //底部按钮线颜色
        gridView.setBackgroundColor(context.getResources().getColor(NightModeManager.resolve(2131362025))); //背景色
        indexText.setTextColor(context.getResources().getColor(NightModeManager.resolve(2131362031))); //序号文字颜色

        wrongColor = context.getResources().getColor(NightModeManager.resolve(2131362010));//对错字体颜色
        confirmColor = context.getResources().getColor(NightModeManager.resolve(2131362019));//对错字体颜色

        updateIndexText();
        updateScoreText();

        adapter.notifyDataSetChanged();
    }

    void initListeners(){
        // The switch appears only in mode 2 with a non-empty list. Its checked button comes from
        // the stored preference, and the listener is attached after check() so the initial state
        // fires no callback.
        if(modelType == 2 && modelListener.getModelQuestions().size() > 0){
            modeGroup.setVisibility(View.VISIBLE);
            // 如果只显示做错的
            boolean justWrong = UserPrefs.isOnlyErrorQuestions(context);
            modeGroup.check(justWrong ? R.id.close : R.id.open);
            modeGroup.setOnCheckedChangeListener(new ModelCheckedListener(this));
        }

        // The arrow is looked up here, before any header click can call toggleExpanded, which
        // rotates it.
        arrowView = (ImageView)findViewById(R.id.open_arrow);
        headerLayout.setOnClickListener(new ToggleClickListener(this));
    }

    public int getHeaderHeight(){
        return DeviceUtil.dpToPx(context , 44);
    }

    @Override
    public void onChange(boolean isNightMode) {
        // Called on a night-mode change; it repaints every themed view and reloads the right/wrong
        // colours.
        applyTheme();
    }

    public void setModelListener(ModelListener modelListener){
        // Assigning the listener immediately builds the view or reports -1, so setmCurModelType
        // must be called first.
        this.modelListener = modelListener;
        checkDataAndBuild();
    }
    /**
     * 设置隐藏或展开
     * @param showHeader
     */
    public void setShowHeader(boolean showHeader){
        // Before the first layout the measured height is 0, so the work is handed to a global
        // layout listener holding the same flag.
        if(this.getMeasuredHeight() <= 0){
            this.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, showHeader));
        }else{
            setShowHeaderInternal(showHeader);
        }
    }

    public void setmCurModelType(int now_model_type) {
        // Read by buildView, countAnswers, updateScoreText and initListeners; changing it after
        // building does not rebuild the adapter.
        this.modelType = now_model_type;
    }



}
