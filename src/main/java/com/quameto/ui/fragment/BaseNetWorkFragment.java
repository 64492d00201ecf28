package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.AppHelper;
import com.quameto.util.DataReceiver;
import com.quameto.util.NetWorkController;

/**
 * The fragment twin of BaseNetWorkActivity: the subclass view (getChildRootView) sits in a frame
 * with a loading and an error view, and the load states of its NetWorkController switch between
 * them (0 and 1 loading, 2 loaded, 3 and 4 error; tapping the error view loads again).
 * <p>
 * While display is intercepted (setOnInterceptDisplay(true), or interceptDisplay() answering true
 * for the current state) the subclass view stays shown and neither loading nor error view
 * appears, so a refresh or a failed next page does not blank what is shown.
 */
public abstract class BaseNetWorkFragment<T, P> extends BaseFragment implements DataReceiver<T> {

    private boolean bOnInterceptDisplay = false;
    /** -1 until the controller reports a state. */
    private int mCurrentLoadStatus = -1;
    private View mChildRootView;
    private View mLoadingView;
    private View mErrorView;
    private NetWorkController<T, P> mNetWorkController;

    /**
     * The subclass view, built in onCreateView after the network model; it may start loading.
     */
    protected abstract View getChildRootView(LayoutInflater inflater);

    /**
     * The model that loads the data; null loads nothing.
     */
    protected abstract NetWorkModel<T, P> getNetWorkModel(Context context);

    /**
     * The params of the next request made by updateData().
     */
    protected abstract P getParams();

    /**
     * Whether the current load state (getCurrentLoadStatus()) keeps the shown data in place.
     */
    protected boolean interceptDisplay() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getNetWorkController();
        View frame = inflater.inflate(R.layout.activity_frame, container, false);
        // The frame's title bar belongs to activities; the host screen shows its own.
        frame.findViewById(R.id.rl_title).setVisibility(View.GONE);
        FrameLayout dataContainer = (FrameLayout) frame.findViewById(R.id.loaded_data_container);

        SimpleDraweeView loading = (SimpleDraweeView) frame.findViewById(R.id.loading_view);
        loading.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.loading_frame)).build());
        mLoadingView = loading;

        mErrorView = frame.findViewById(R.id.loaded_error_view);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData();
            }
        });
        SimpleDraweeView failure = (SimpleDraweeView) frame.findViewById(R.id.loading_failure);
        failure.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.loading_failure)).build());

        mChildRootView = getChildRootView(inflater);
        if (mChildRootView != null) {
            if (mChildRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mChildRootView.getParent()).removeView(mChildRootView);
            }
            dataContainer.addView(mChildRootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentLoadStatus < 0) {
            // Nothing loading yet: the subclass view is shown as it is.
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        } else {
            setLoadStatus(mCurrentLoadStatus);
        }
        return frame;
    }

    private NetWorkController<T, P> getNetWorkController() {
        if (mNetWorkController == null) {
            NetWorkModel<T, P> model = getNetWorkModel(mContext);
            if (model != null) {
                mNetWorkController = new NetWorkController<T, P>(mContext, model);
                mNetWorkController.setDataReceiver(this);
            }
        }
        return mNetWorkController;
    }

    /**
     * Loads with getParams().
     */
    public void updateData() {
        updateData(getParams());
    }

    /**
     * Loads with the given params.
     */
    public void updateData(P params) {
        NetWorkController<T, P> controller = getNetWorkController();
        if (controller != null) {
            controller.request(params);
        }
    }

    protected void setOnInterceptDisplay(boolean bInterceptDisplay) {
        this.bOnInterceptDisplay = bInterceptDisplay;
    }

    protected int getCurrentLoadStatus() {
        return mCurrentLoadStatus;
    }

    @Override
    public void onStateChange(int state) {
        mCurrentLoadStatus = state;
        setLoadStatus(state);
    }

    /**
     * Shows the views of a load state. Subclasses add their own views after calling super.
     */
    protected void setLoadStatus(int status) {
        if (mChildRootView == null || mLoadingView == null) {
            return;
        }
        if (bOnInterceptDisplay || interceptDisplay()) {
            mChildRootView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            return;
        }
        switch (status) {
            case 0:
            case 1:
                mChildRootView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                break;
            case 2:
                mChildRootView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                mChildRootView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
