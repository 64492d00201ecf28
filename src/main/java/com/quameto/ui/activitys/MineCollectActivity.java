/*
 * Lists the user's collected items in a RecyclerView, reloading on every resume. updateData hides
 * the no-data view, shows an animated loading image and runs the reader on a new thread. When the
 * data is empty, nofityActityDataSetEmpty stops the animation, hides the loading image and shows
 * the no-data view.
 */
package com.quameto.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.ui.adatpers.DataSetEmptyListener;
import com.quameto.ui.views.recyclerviewflexibledivider.DividerDecorationBuilder;
import com.quameto.util.AppHelper;

/**
 * 我的收藏页面
 *
 */
public class MineCollectActivity extends BaseActivity implements DataSetEmptyListener{
    RecyclerView mRecyclerView;
    SimpleDraweeView mLoading;
    View mNoData;
    
    /**
     * One reader instance is built with the activity and is started on a fresh thread at each
     * resume.
     */
    private CollectDataReader reader = new MineCollectReader(this, App.getInstance());

    private static final String TAG = "MineCollectActivity";


    @Override
    protected int getContentResId() {
        return R.layout.activity_reycycler_view_layout;
    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.mine_collect);
    }

    @Override
    protected void afterOnCreate() {
        mLoading = (SimpleDraweeView)findViewById(R.id.loading);

        // The loading drawable plays its animation on its own once set.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(AppHelper.getResourceUri(mContext,
                                R.drawable.meta_loading))
                        .build();

        mLoading.setController(controller);


        mNoData = findViewById(R.id.no_data);
        // Only the button inside the no-data view gets a listener.
        mNoData.findViewById(R.id.result_empty_btn).setOnClickListener(new MineCollectClickListener(this));

        mRecyclerView= (RecyclerView) findViewById(R.id.mine_collect_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows are separated by a divider 1 unit thick in the base gray line color.
        mRecyclerView.addItemDecoration(new DividerDecorationBuilder(this).colorResId(R.color.gray_base_line).size(1).build());
    }

    private void updateData() {
        // Before each load the empty state is hidden and the loading image is shown and animated.
        mNoData.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        AppHelper.setAnimating(mLoading, true);
        new Thread(reader).start();
    }


    /**
     * 数据项为空，加载图标消失，显示无数据提示界面
     */
    @Override
    public void nofityActityDataSetEmpty() {
        // The animation is stopped before the loading image is hidden.
        AppHelper.setAnimating(mLoading, false);
        mLoading.setVisibility(View.GONE);

        mNoData.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including returns from other pages.
        updateData();
    }
}
