/*
 * Shows one debate topic as a paged pull-to-refresh list. A header shows the title, cover, agree
 * and disagree counts, and a progress bar of the agree share. Below it come the agree and disagree
 * articles, then the topic's articles. Each received page stores the last-page flag and page index
 * and redraws the header, then builds the adapter, rebuilds it on refresh, or appends to it.
 * Requests go through GroupArguParams and GroupArgueLoader, both bound to this fragment. callBack
 * inserts a newly posted article just after the leading side items.
 */
package com.quameto.ui.fragment.examgroup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.common.data.NetWorkModel;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.bean.examgroup.TopicInfo.Topic;
import com.quameto.common.data.request.PagedBaseRequest;
import com.quameto.ui.adatpers.base.AdapterItem;
import com.quameto.ui.adatpers.base.CircleListAdapter;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.examgroup.CircleItemAdapter;

public class GroupArgueFragment extends PullToRefreshBaseFragment<TopicInfo> {

    private SimpleDraweeView argue_sdv_bg;

    private TextView argue_tv_header_left_top_tag, argue_tv_header_right_top_tag;

    private TextView argue_tv_subtitle;

    private TextView argue_tv_title;

    /**
     * Server's last-page flag from the latest page; isLastPage() returns its negation.
     */
    private boolean isLastPage;

    private CircleListAdapter mAdapter;

    /**
     * Topic id read from the "infoid" argument in initArguments; it stays null when there are no
     * arguments.
     */
    String mInfoId;

    private int mPageIndex;

    private PKProgressBar mProgressBar;

    /**
     * Appends one plain item per topic article, keeping the server order; a null article list adds
     * nothing.
     */
    private void addData(TopicInfo data, CircleListAdapter adapter) {
        if (data.topicarticles != null) {
            for (int i = 0; i < data.topicarticles.size(); i++) {
                CircleItemInfo item = data.topicarticles.get(i);
                adapter.addItem(new CircleItemAdapter(mContext, item, false,
                        false));
            }
        }
    }

    /**
     * Side items go in before the articles, so callBack's scan of the first positions finds them
     * at the top.
     */
    private CircleListAdapter buildAdapter(TopicInfo data) {
        CircleListAdapter adapter = new CircleListAdapter(1);
        initDelegate(data, adapter);
        addData(data, adapter);
        return adapter;
    }

    final String getCurrentLoadPageIndex() {
        // The page after the one received last; mPageIndex only changes when a page arrives, so
        // asking again (a retry, a rebuilt url) asks for the same page.
        return String.valueOf(mPageIndex + 1);
    }

    /**
     * Adds at most two side items, agree first, then disagree, and attaches the topic to each. The
     * two boolean flags mark which side each item is on.
     */
    private void initDelegate(TopicInfo data, CircleListAdapter adapter) {
        if (data.agreearticle != null) {
            data.agreearticle.setTopic(data.topic);
            adapter.addItem(new CircleItemAdapter(mContext, data.agreearticle, true,
                    false));
        }
        if (data.disagreearticle != null) {
            data.disagreearticle.setTopic(data.topic);
            adapter.addItem(new CircleItemAdapter(mContext, data.disagreearticle,
                    false, true));
        }
    }

    @Override
    protected PagedBaseRequest buildNewParams() {
        PagedBaseRequest info = new GroupArguParams(this);
        info.setTailUrl(getTailUrl());
        return info;
    }

    @Override
    public void callBack(Object data) {

        if (data instanceof CircleItemInfoWrapper) {
            CircleItemInfo info = ((CircleItemInfoWrapper) data).getAriticle();

            if (info != null && mAdapter != null) {
                CircleItemAdapter delegate = new CircleItemAdapter(mContext, info,
                        false, false);
                // Example: with agree and disagree items at 0 and 1 and a plain article at 2, the
                // scan stops at 2 and the new article goes there; with an empty adapter the index
                // stays 0.
                int index = 0;
                int itemCount = mAdapter.getCount();
                // insert behind the leading agree/disagree items, within the first three
                if (itemCount > 0) {
                    for (index = 0; index < 3 && index < itemCount; index++) {
                        AdapterItem item = mAdapter.getAdapterItem(index);
                        if (!(item instanceof CircleItemAdapter)) {
                            break;
                        }
                        CircleItemAdapter tmp = (CircleItemAdapter) item;
                        if (!tmp.getNegativeSide() && !tmp.getPositiveSide()) {
                            break;
                        }
                    }
                }

                mAdapter.insertItem(delegate, index);

            }

            // isLastPage() returns true while the server has not flagged the last page, and that
            // value is passed as hasMore.
            lvCircleContainer.getPullableView().setHasMore(isLastPage());
        }
    }

    @Override
    protected NetWorkModel<TopicInfo, PagedBaseRequest> getNetWorkModel(Context context) {
        return new GroupArgueLoader(this, mContext);
    }

    @Override
    protected String getTailUrl() {
        return "topic/index";
    }

    @Override
    protected void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mInfoId = args.getString("infoid");
        }
    }

    @Override
    public boolean isLastPage() {
        return !isLastPage;
    }

    /**
     * 控件的初始化
     */
    @Override
    protected void onFinishInflateAtHeaderView(View header) {
        argue_sdv_bg = (SimpleDraweeView) header.findViewById(R.id.argue_sdv_bg);
        mProgressBar = (PKProgressBar) header.findViewById(R.id.argue_progress);
        mProgressBar.setIsAnim(false);
        mProgressBar.setPaintColor(R.color.green_little_light);
        mProgressBar.setBackcolor(false);
        mProgressBar.setFromtype(0);
        mProgressBar.setLeftPaintColor(R.color.transparent_light_base);
        mProgressBar.setRightPaintColor(R.color.transparent_base);

        argue_tv_title = (TextView) header.findViewById(R.id.argue_tv_title);
        argue_tv_title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

        argue_tv_subtitle = (TextView) header.findViewById(R.id.argue_tv_subtitle);
        argue_tv_header_left_top_tag = (TextView) header
                .findViewById(R.id.argue_tv_header_left_top_tag);
        argue_tv_header_right_top_tag = (TextView) header
                .findViewById(R.id.argue_tv_header_right_top_tag);

    }

    @Override
    public void onReceiveData(TopicInfo data) {

        Activity activity = getActivity();
        // A page that arrives after the activity is gone or finishing is dropped entirely, and
        // super.onReceiveData is not called for it either.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (data != null) {
            // Stored first, so the next getCurrentLoadPageIndex asks for the page after this one,
            // and isLastPage reflects this page.
            isLastPage = data.lastpage;
            mPageIndex = data.pageindex;
            setHeader(data.topic);

            if (mAdapter == null) {
                mAdapter = buildAdapter(data);
                setAdapter(mAdapter);
            } else {
                // On refresh the list is cleared and the side items are added again ahead of the
                // new articles; otherwise the articles are appended after the existing ones.
                if (isRefresh()) {
                    mAdapter.clearItems();
                    initDelegate(data, mAdapter);
                }
                addData(data, mAdapter);
            }
        }

        // Also reached with null data; only the activity check above skips it.
        super.onReceiveData(data);
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.head_grouparguefragment;
    }

    /**
     * 设置头部显示区域
     */
    public void setHeader(Topic topic) {
        // Assumes a non-null topic with both counts, since every field is read directly.
        argue_tv_title.setText("#" + topic.title + "#");
        argue_tv_subtitle.setText(topic.subtitle);
        argue_sdv_bg.setImageURI(Uri.parse(topic.cover));

        argue_tv_header_left_top_tag.setText(getString(R.string.group_argue_agree_num,
                topic.agreenumber));
        argue_tv_header_right_top_tag.setText(getString(R.string.group_argue_against_num,
                topic.disagreenumber));
        // Example: 30 agree and 10 disagree give 30 / 40 = 0.75 and a progress of 75. With both
        // counts at zero, the float division is 0 / 0, which is NaN, and the int cast turns it
        // into 0.
        float sum = topic.disagreenumber + topic.agreenumber;
        float agreenumber = ((float) topic.agreenumber) / sum;

        mProgressBar.setProgress((int) ((agreenumber) * 100));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // This runs before super stores the new hint, so it tests the previous hint; when that
        // hint and visibility both hold, a refresh is posted on the view 250 ms later.
        if (isVisible() && getUserVisibleHint()) {
            getView().postDelayed(new GroupArgueRefreshRunnable(this),
                    250L);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }
}
