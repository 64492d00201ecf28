/*
 * Shared base for the two paged message lists. getChildRootView binds a pull-to-refresh list that
 * pulls from the end. getParams builds the next-page request, with a type chosen by subclass.
 * onReceiveData stores the returned page state and fills or updates the adapter. onRefresh asks
 * for the next page until the last page is reached.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.Logger;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.List;

public abstract class MessageBaseFragment<T> extends BaseNetWorkFragment<MessageListData, MessageListRequest>
        implements AdapterView.OnItemClickListener, PullRefreshListener {

    private static final String TAG = "MessageBaseFragment";

    /** 是否是最后一页 */
    private boolean mIsLastpage;

    /** 当前页码 */
    private int mPageIndex;

    /** 页大小 */
    private static final int PAGESIZE = 10;

    protected MessageListAdapter mAdapter;

    protected PullToRefreshListView mInnerListView;

    private TextView mEmptyMsg;

    /**
     * Subclasses must create mAdapter and attach it to mInnerListView here; onReceiveData
     * dereferences mAdapter right after calling it.
     */
    protected abstract void buildAdapter(List<MessageItem> list);

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        View childView = inflater.inflate(R.layout.message_list_layout, null);
        mInnerListView = (PullToRefreshListView) childView.findViewById(R.id.message_list);
        mEmptyMsg = (TextView) childView.findViewById(R.id.empty_msg);
        mInnerListView.setOnRefreshListener(this);
        mInnerListView.setOnItemClickListener(this);
        mInnerListView.setMode(PullMode.PULL_FROM_END);
        // Runs after the list and the empty view are bound, since onReceiveData and onStateChange
        // use both.
        updateData();
        return childView;
    }

    @Override
    protected MessageNetworkModel getNetWorkModel(Context context) {
        return MessageNetworkModel.create(context);
    }

    @Override
    protected MessageListRequest getParams() {
        // The type depends on the concrete subclass; any other subclass sends an empty type.
        String type = "";
        if (this instanceof SystemMessageFragment) {
            type = "sys";
        } else if (this instanceof UserMessgeFragment) {
            type = "oth";
        }

        String userid = AccountManager.getInstance(mContext).getUserId();
        // Requests the page after the stored index. Initially 0 asks for "1"; once the server
        // reports page 1, the next pull asks for "2".
        MessageListRequest request = new MessageListRequest(
                userid,
                type,
                String.valueOf(mPageIndex + 1),
                String.valueOf(PAGESIZE));
        Logger.debug(TAG, "REQUEST TYPE:" + type);
        return request;
    }

    @Override
    public void onReceiveData(MessageListData bean) {
        PageInfo info = bean.getPageInfo();
        mIsLastpage = info.isLastPage();
        mPageIndex = info.getPageIndex();
        List<MessageItem> list = bean.getPageInfo().getList();

        if (mAdapter == null) {
            buildAdapter(list);
        } else {
            // A null list leaves an existing adapter unchanged.
            if (list != null) mAdapter.setData(list);
        }

        // When the adapter has no rows, the list is hidden and the empty message is shown instead.
        if (mAdapter.getCount() <= 0) {
            mInnerListView.setVisibility(View.GONE);
            mEmptyMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(PullRefreshBase refreshView) {
        // Once the last page is reached, no request is sent; the spinner is ended here, since no
        // response will end it.
        if (!mIsLastpage) {
            updateData(getParams());
        } else {
            mInnerListView.onRefreshComplete();
            ToastUtil.show(getActivity(), "已经是最后一页了");
        }

    }

    @Override
    public void onStateChange(int type) {
        super.onStateChange(type);

        // States 2 and 3 end the pull-refresh spinner; other states leave it running.
        switch (type) {
        case 2:
        case 3:
            mInnerListView.onRefreshComplete();
            break;
        default:
            break;
        }
    }
}
