/*
 * Shows the insurance purchase page: a scroll view, a next button that opens TouBaoActivity, and a
 * footer with two clickable links. Each onCreateView requests the insurance date with
 * BaoXianDateCallback, which fills the year text and switches between the content and the error
 * container. Tapping the animated image in the error container repeats the request. updateText
 * rebuilds the footer spans on view creation and on every resume.
 */
package com.quameto.ui.fragment.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.dao.ApiClient;
import com.quameto.ui.activitys.insurance.TouBaoActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.AppHelper;

public class TouBaoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TouBaoFragment";

    /**
     * These views are package-visible so BaoXianDateCallback can switch between the content state
     * and the error state.
     */
    Button mBtn;

    ViewGroup mRootView;

    LinearLayout mErrorContainer;

    ScrollView mSV;

    /**
     * Plays the loading_view drawable as an animation and acts as the retry target inside the
     * error container.
     */
    private SimpleDraweeView mSDVError;
    private DraweeController mDraweeController;

    /**
     * Skipped when the fragment is detached or its activity is finishing, so no request is made
     * then.
     */
    private void getBaoXianDate() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ApiClient.getInstance(getActivity()).fetchInsuranceDate(new BaoXianDateCallback(this));
        }
    }


    /**
     * The footer resource must contain both phrases, because each span range comes from the
     * phrase's indexOf position. Each phrase gets a clickable span and a blue colour over its four
     * characters; for example, a phrase at index 10 covers 10 to 14.
     */
    private void updateText() {
        TextView textView = (TextView) mRootView.findViewById(R.id.bottom_tv);
        ClickableSpan cSpan1 = new ImportInformSpan(this);
        ClickableSpan cSpan2 = new InsuranceItemSpan(this);

        String originText = getResources().getString(R.string.tou_bao_temp);
        SpannableStringBuilder style = new SpannableStringBuilder(originText);

        int start1 = originText.indexOf("重要告知");
        int start2 = originText.indexOf("保险条款");

        // INCLUSIVE_INCLUSIVE would extend the span to text inserted at either edge; this text is
        // never edited.
        style.setSpan(cSpan1, start1, start1 + "重要告知".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(cSpan2, start2, start2 + "保险条款".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_color)), start1, start1 + "重要告知".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_color)), start2, start2 + "保险条款".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(style);
        // Without LinkMovementMethod the TextView does not pass touches to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree is built once; on later calls it is detached from its old parent so it can
        // be returned and attached again.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.toubao_frag, null);
            mSV = (ScrollView) mRootView.findViewById(R.id.toubao_sv);
            mBtn = (Button) mRootView.findViewById(R.id.next_tobao_btn);
            mBtn.setOnClickListener(this);

            mErrorContainer = (LinearLayout) mRootView.findViewById(R.id.toubao_error_container);

            mSDVError = (SimpleDraweeView) mErrorContainer.findViewById(R.id.toubao_gif_iv);
            mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppHelper.getResourceUri(getActivity(), R.drawable.loading_view)).build();
            mSDVError.setController(mDraweeController);
            mSDVError.setOnClickListener(this);
            // Starts hidden; only BaoXianDateCallback shows it.
            mErrorContainer.setVisibility(View.GONE);

            updateText();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        // Runs on every view creation, including reuse of the kept tree, so the date is fetched
        // again each time the view returns.
        getBaoXianDate();

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tobao_btn:
                writeToStatistical("Insurance_toubaoclick", true);
                getActivity().startActivity(new Intent(getActivity(), TouBaoActivity.class));
                break;
            case R.id.toubao_gif_iv:
                // Retry path: the request is repeated, and its callback decides again whether the
                // error container stays visible.
                getBaoXianDate();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again after the call in onCreateView and replaces the text with fresh span objects
        // each time.
        updateText();
    }
}
