/*
 * Adds a guide header and a floating banner on top of the inherited news list. Once the header
 * layout from getHeadLayoutResId is inflated, onHeaderLayoutInflateFinish wires each of the six
 * guide entries to onClick. onClick opens a web page with a fixed title and an article URL built
 * by getUrl. topLayerView builds a separate clickable banner image that does not go through
 * onClick.
 */
package com.quameto.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.business.WebPageLauncher;
import com.quameto.util.AppHelper;

public class BuyCarGuideFragment extends NewsFragment implements View.OnClickListener {
    /**
     * Ids of the six guide entries in the header layout. Each must exist there, since
     * onHeaderLayoutInflateFinish sets a listener on every lookup result without a null check.
     */
    private final int[] mItemViewIds = new int[]{
        R.id.buy_car_guide_dealer_potential_rule,
        R.id.buy_car_guide_select_car_tips,
        R.id.buy_car_guide_buy_old_car_process,
        R.id.buy_car_guide_base_knowlege,
        R.id.buy_car_guide_new_vs_old,
        R.id.buy_car_guide_use_car_notice
    };
    /**
     * Views found for mItemViewIds, index for index; filled only after the header layout has been
     * inflated.
     */
    private View[] mItemView ;

    @Override
    protected int getHeadLayoutResId() {
        return R.layout.fragment_buy_car_guide_headview;
    }

    @Override
    protected boolean hasListHeader() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each entry maps to one fixed page title and one article id, which getUrl appends to the
        // base URL. Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.buy_car_guide_base_knowlege :
                WebPageLauncher.openWebPage(mContext, "购车基本知识", getUrl("760116703518720"));
                break;
            case R.id.buy_car_guide_dealer_potential_rule :
                WebPageLauncher.openWebPage(mContext, "4s店的\"潜规则\"", getUrl("885922406719488"));
                break;
            case R.id.buy_car_guide_new_vs_old :
                WebPageLauncher.openWebPage(mContext, "选新车还是二手车", getUrl("881666907824128"));
                break;
            case R.id.buy_car_guide_select_car_tips :
                WebPageLauncher.openWebPage(mContext, "选新车注意什么", getUrl("884084219387904"));
                break;
            case R.id.buy_car_guide_use_car_notice :
                WebPageLauncher.openWebPage(mContext, "用车注意什么", getUrl("997998844305408"));
                break;
            case R.id.buy_car_guide_buy_old_car_process :
                WebPageLauncher.openWebPage(mContext, "买二手车的流程", getUrl("988616333058048"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHeaderLayoutInflateFinish(View rootView) {
        // Sized from mItemViewIds so both arrays always have the same length.
        mItemView = new View[mItemViewIds.length];
        for (int i = 0; i < mItemViewIds.length; i++) {
            mItemView[i] = rootView.findViewById(mItemViewIds[i]);
            // The fragment itself is the listener, so a click on any of the six entries ends up in
            // onClick.
            mItemView[i].setOnClickListener(this);
        }
    }

    /**
     * The id is appended directly after the trailing slash. For example, "123" yields
     * ".../detail/306/123" on the community service, where the buy-car guide (list 306) lives.
     */
    public String getUrl(String id) {
        return AppHelper.buildBbsUrl("news/h5/detail/306/", mContext).concat(id);
    }

    @Override
    protected View topLayerView() {
        ImageView buy_car_guide_banner = new ImageView(mContext);
        // A wrap-content image pinned to the right edge. The top margin goes through
        // AppHelper.dpToPx, so 195 is given in dp rather than pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.topMargin = AppHelper.dpToPx(mContext, 195);
        buy_car_guide_banner.setLayoutParams(params);
        buy_car_guide_banner.setImageResource(R.drawable.buy_car_guide_banner);
        // Banner clicks go to a BannerImageClickListener that holds this fragment, not to this
        // fragment's onClick.
        buy_car_guide_banner.setOnClickListener(new BannerImageClickListener(this));
        return buy_car_guide_banner;
    }
}
