/*
 * Draws one answer option: a label, a title, true and false icons, a background and a divider, all
 * recoloured from a ModelDataManager theme according to a SelectState. The current state is
 * stored, so refreshTheme can redraw it under a new theme and applyTheme can reset it to
 * NO_SELECTED and re-enable the row. The title's text size follows TextSizeManager: the size read
 * from the layout is kept as a base and rescaled whenever the manager calls onSizeChange.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.model.FontSizeListener;
import com.quameto.util.model.ModelDataManager;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.TextSizeManager;

public class AnswerItem extends BaseCustomView implements FontSizeListener {

    private TextView labelView;

    private TextView titleView;

    private View background;

    private View divider;

    private View trueIcon;

    private View falseIcon;

    /**
     * Base size captured once from the inflated title; each rescale starts from it, so repeated
     * size changes do not compound.
     */
    private float textSize;

    private FrameLayout iconContainer;

    /**
     * Label text from the styled attribute at index 0; initViews uses it only if it has been set
     * by then.
     */
    private String text;

    public AnswerItem(Context context) {
        super(context);
    }

    public AnswerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateTextSize() {
        titleView.setTextSize(TextSizeManager.getInstance(getContext())
                .scaleTextSize(textSize));
    }

    /**
     * Sets the icon container to 80 or 100 pixels square for two specific values of the system UI
     * mode type; any other mode keeps the layout's size. It reads the system resources rather than
     * this view's context.
     */
    private void adjustIconSize() {
        // 根据界面模式调整图标容器的大小
        int newConfig = Resources.getSystem().getConfiguration().uiMode
                & Configuration.UI_MODE_TYPE_MASK;
        if (newConfig == 0x000d) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconContainer
                    .getLayoutParams();
            params.height = 80;
            params.width = 80;
            iconContainer.setLayoutParams(params);
        }

        if (newConfig == 0x000e) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconContainer
                    .getLayoutParams();
            params.height = 100;
            params.width = 100;
            iconContainer.setLayoutParams(params);

        }
    }

    @Override
    protected void initViews() {
        background = findViewById(R.id.answer_item_bg);
        labelView = (TextView) findViewById(R.id.answer_item_label);
        titleView = (TextView) findViewById(R.id.answer_item_title);
        divider = findViewById(R.id.answer_item_divider);
        iconContainer = (FrameLayout) findViewById(R.id.answer_item_icon_container);

        textSize = titleView.getTextSize();
        trueIcon = findViewById(R.id.answer_item_true_icon);
        falseIcon = findViewById(R.id.answer_item_false_icon);
        updateTextSize();
        // A missing or empty attribute leaves the layout's own label text.
        if (!TextUtils.isEmpty(text)) {
            labelView.setText(text);
        }
        adjustIconSize();
        // From here on, size changes from TextSizeManager reach onSizeChange.
        TextSizeManager.getInstance(getContext()).addListener(this);
    }

    @Override
    protected void readAttributes(TypedArray attrs) {
        // Index 0 is the first attribute of the AnswerItem styleable returned by getStyleId.
        text = attrs.getString(0);
    }

    /**
     * 重置为未选择状态并重新启用
     *
     * @param selectManager 当前主题
     */
    public void applyTheme(ModelDataManager selectManager) {
        state = SelectState.NO_SELECTED;
        applyState(state, selectManager);
        setEnabled(true);
    }

    /**
     * Last applied state; kept so refreshTheme can redraw the same state after a theme switch.
     */
    private SelectState state = SelectState.NO_SELECTED;

    /**
     * Applies the themed icons, background and divider first, then lets the case choose which icon
     * or label shows and the title colour. SELECT_TRUE and SELECT_FALSE show one icon and no
     * label, and NOT_SELECT_TRUE shows the label with the true colour. NO_SELECTED and any other
     * value show the label, restore neutral colours and clear the selected flag.
     */
    public void applyState(SelectState state, ModelDataManager theme) {
        this.state = state;
        falseIcon.setBackgroundResource(theme.getThemeRes(R.drawable.a4_error_night));
        trueIcon.setBackgroundResource(theme.getThemeRes(R.drawable.a3_true_night));
        background.setBackgroundResource(theme.getThemeRes(R.drawable.selector_answer_bg));

        divider.setBackgroundColor(getResources().getColor(
                theme.getThemeRes(R.color.answer_item_divider_color)));

        // Hidden by default, so only the two label-showing cases need to turn it back on.
        labelView.setVisibility(View.GONE);
        switch (state) {
            case SELECT_TRUE: {
                falseIcon.setVisibility(View.GONE);
                trueIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(getResources().getColor(theme.getThemeRes(R.color.true_color)));
            }
                break;
            case SELECT_FALSE: {
                falseIcon.setVisibility(View.VISIBLE);
                trueIcon.setVisibility(View.GONE);
                titleView.setTextColor(
                        getResources().getColor(theme.getThemeRes(R.color.answer_item_false_color)));
            }
                break;
            case NOT_SELECT_TRUE: {
                falseIcon.setVisibility(View.GONE);
                trueIcon.setVisibility(View.GONE);

                labelView.setVisibility(View.VISIBLE);
                // These two resources are resolved through NightModeManager rather than the theme
                // argument.
                labelView.setBackgroundResource(
                        NightModeManager.resolve(R.drawable.a_true_night));
                titleView.setTextColor(
                        getResources().getColor(NightModeManager.resolve(R.color.true_color)));
                labelView.setTextColor(
                        getResources().getColor(theme.getThemeRes(R.color.answer_item_label_selected_color)));
            }
                break;
            case NO_SELECTED:
            default: {
                trueIcon.setVisibility(View.GONE);
                falseIcon.setVisibility(View.GONE);
                labelView.setVisibility(View.VISIBLE);
                labelView.setBackgroundResource(NightModeManager
                        .resolve(R.drawable.a_gradient_night));
                labelView.setTextColor(getResources().getColor(
                        theme.getThemeRes(R.color.answer_item_label_color)));
                divider.setBackgroundColor(getResources().getColor(
                        theme.getThemeRes(R.color.answer_item_divider_color)));

                titleView.setTextColor(getResources().getColor(
                        theme.getThemeRes(R.color.answer_item_label_color)));
                background.setBackgroundResource(
                        theme.getThemeRes(R.drawable.selector_answer_bg));
                // Only this case clears the view's selected flag; the answered states leave it as
                // it was.
                setSelected(false);
            }
                break;
        }
    }

    /**
     * Redraws the stored state with the new theme, unlike applyTheme, which resets the state to
     * NO_SELECTED.
     */
    public void refreshTheme(ModelDataManager theme) {
        applyState(state, theme);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.answer_item;
    }

    @Override
    protected int[] getStyleId() {

        return R.styleable.AnswerItem;
    }

    @Override
    public void onSizeChange() {

        // Callback from TextSizeManager; rescales from the stored base size.
        updateTextSize();
    }

}
