/*
 * Base for screens whose content is loaded through a NetWorkModel. afterOnCreate wraps the
 * subclass's model in a NetWorkController, registers the activity as its receiver, then calls
 * initViews. setContentView puts the subclass layout inside activity_frame next to a loading
 * animation and a tap-to-retry error view. onStateChange switches among them as the controller
 * reports states. The subclass layout must contain a view with id container, because
 * showAndHideContainer toggles it.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.util.DataReceiver;
import com.quameto.util.NetWorkController;
import com.quameto.common.data.NetWorkModel;

public abstract class BaseNetWorkActivity<T, P> extends BaseActivity implements DataReceiver<T> {

    /**
     * When true, loading states leave the content shown and hide the loading animation.
     */
    private boolean bOnInterceptDisplay = false;
    // 必须有一个容器FrameLayout来装除加载、错误容器以外的主展示容器
    private FrameLayout loaded_data_container;
    private View loaded_error_view;
    private SimpleDraweeView loading_view;
    private SimpleDraweeView mNetWorkErrorGif;
    DraweeController mDraweeController;

    NetWorkController<T, P> mNetWorkController;

    /*
     * 进行各种view的初始化工作
     */
    protected abstract void initViews();

    protected abstract NetWorkModel<T, P> getNetWorkModel();


    @Override
    protected void afterOnCreate() {
        // getNetWorkModel runs before initViews, so the model cannot depend on anything initViews
        // sets up.
        mNetWorkController = new NetWorkController<>(this, getNetWorkModel());
        mNetWorkController.setDataReceiver(this);
        initViews();
    }


    // state为1时显示主容器，否则隐藏
    private void showAndHideContainer(int state) {
        // Looked up on every state change; a layout without R.id.container makes the first state
        // change throw.
        View main_container = loaded_data_container.findViewById(R.id.container);
        if (main_container == null) {
            throw new RuntimeException("你没有在布局中添加要隐藏和现实的container主布局");
        }
        if (state == 1) {
            main_container.setVisibility(View.VISIBLE);
        } else {
            main_container.setVisibility(View.GONE);
        }
    }

    /**
     * 得到自定义布局的根布局对应的root
     */
    protected View GetRootView() {
        return loaded_data_container;
    }

    /**
     * 子activity需要自定义重新加载的方法，根据state，显示不同的界面
     */
    @Override
    public void onStateChange(int state) {

        // 0 and 1 show the loading view (or only the content when intercepting), 2 shows the
        // content, 3 and 4 the error view; any other value changes nothing.
        switch (state) {
            case 0:
            case 1:
                // With interception on, state 1 gives: loading view GONE, error view GONE, content
                // VISIBLE.
                loading_view.setVisibility(bOnInterceptDisplay ? View.GONE : View.VISIBLE);
                loaded_error_view.setVisibility(View.GONE);
                showAndHideContainer(bOnInterceptDisplay ? 1 : 0);
                break;
            case 2:
                showAndHideContainer(1);
                loading_view.setVisibility(View.GONE);
                loaded_error_view.setVisibility(View.GONE);
                break;

            case 3:// 单地网络错误和服务异常型状态判断
            case 4:
                showAndHideContainer(0);
                loading_view.setVisibility(View.GONE);
                loaded_error_view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 更改参数并展示数据
     */
    public void setParamsAndUpdateData(P params) {
        // Params are stored on the controller before fetchData, so the fetch uses them.
        mNetWorkController.setParams(params);
        mNetWorkController.fetchData();
    }

    /**
     * 使用传入的参数直接发送请求
     */
    public void updateData(P params) {
        mNetWorkController.request(params);
    }

    /**
     * 设置是否拦截显示
     */
    protected void setOnInterceptDisplay(boolean bInterceptDisplay) {
        this.bOnInterceptDisplay = bInterceptDisplay;
    }

    @Override
    public void setContentView(int resId) {
        // The frame layout is always set in place of resId; resId is inflated into
        // loaded_data_container at the end.
        super.setContentView(R.layout.activity_frame);

        loaded_data_container = findViewById(R.id.loaded_data_container);

        loading_view = findViewById(R.id.loading_view);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.loading_frame)).build();
        loading_view.setController(controller);

        loaded_error_view = findViewById(R.id.loaded_error_view);
        // Tapping the error view is the retry path; RetryClickListener receives this activity.
        loaded_error_view.setOnClickListener(new RetryClickListener(this));

        // 加载网络错误的GIF
        mNetWorkErrorGif = findViewById(R.id.loading_failure);
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.loading_failure)).build();
        mNetWorkErrorGif.setController(mDraweeController);

        // Inflated after the frame views are found, so the subclass views land inside the content
        // container and can be found with findViewById afterwards.
        View.inflate(this, resId, loaded_data_container);
    }

}
