/*
 * Pager adapter for a banner that scrolls endlessly: with two or more banners it reports a huge
 * page count and folds each page position back onto the data list by remainder. Each page is a new
 * image view loading its banner's image, tagged with its BannerData and sharing one
 * BannerClickListener. Outside listeners register through addBannerClickListener and are held
 * weakly; notifyClickListeners forwards a click to those still reachable.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequest.ImageType;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.R;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 循坏滚动的banner adapter
 * 
 */
public class ScollBannerAdapter extends RecyclingPagerAdapter {

    /**
     * Weak references, so registering here does not keep a listener alive; cleared entries stay in
     * the list and are skipped.
     */
    private List<WeakReference<OnClickListener>> mClickListeners = new ArrayList<WeakReference<OnClickListener>>();

    private List<BannerData> mDataList;

    private OnClickListener mListener = new BannerClickListener(this);

    Context mContext;

    public ScollBannerAdapter(Context context, List<BannerData> dataList) {
        mDataList = dataList;
        mContext = context;
    }

    private boolean contains(OnClickListener listener) {
        for (WeakReference<OnClickListener> weakReference : mClickListeners) {
            // A cleared reference gives null, which equals treats as no match.
            if (listener.equals(weakReference.get())) {
                return true;
            }
        }
        return false;
    }

    final void notifyClickListeners(View view) {
        for (WeakReference<OnClickListener> weakReference : mClickListeners) {
            OnClickListener listener = weakReference.get();
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    public void addBannerClickListener(OnClickListener listener) {
        if (!contains(listener)) {
            mClickListeners.add(new WeakReference<View.OnClickListener>(listener));
        }
    }

    public void bind(SimpleDraweeView imageView, String url) {
        if (url != null) {
            // With no URL the view keeps its placeholder; the SMALL image type uses Fresco's small
            // image cache, and the old controller is passed in for reuse.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setImageType(ImageType.SMALL).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(imageView.getController()).setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        }
    }

    @Override
    public int getCount() {
        // E.g. 0 banners give 0 pages, 1 gives a single page with no scrolling, and 3 give
        // Integer.MAX_VALUE pages so the pager can keep advancing.
        int realCount = mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
        if (realCount == 0) {
            return 0;
        } else if (realCount == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The number of actual banners, for callers that need it instead of the virtual count.
     */
    public int getRealCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // E.g. with 3 banners page 7 maps to 7 % 3 = 1; getCount returns 0 for an empty list, so
        // no page is requested then.
        position %= mDataList.size();
        BannerData data = mDataList.get(position);
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setPlaceholderImage(R.drawable.loading_img);
        hierarchy.setActualImageScaleType(ScaleType.CENTER_CROP);
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext, hierarchy);
        bind(simpleDraweeView, data.imageurl);
        // Each page carries its BannerData as tag while all pages share mListener.
        simpleDraweeView.setTag(data);
        simpleDraweeView.setOnClickListener(mListener);
        return simpleDraweeView;
    }

    /**
     * Only swaps the list; it does not call notifyDataSetChanged.
     */
    public void setDataList(List<BannerData> dataList) {
        mDataList = dataList;
    }

    public void writeToStatistical(String title, boolean free) {
        StatisticsManager.onEvent(this, title, free);
    }
}
