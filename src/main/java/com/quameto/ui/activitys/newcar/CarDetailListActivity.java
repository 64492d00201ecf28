package com.quameto.ui.activitys.newcar;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.ToolsMessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The car series matching one filter of the find-car page (query key param_k with value param,
 * for example price=10-15), 20 a page; scrolling to the end loads the next page. A tap on a
 * series opens its detail page.
 */
public class CarDetailListActivity extends BaseNetWorkActivity<HotCarType, BaseRequest> implements
        AbsListView.OnScrollListener {

    /** Extra keys: query key, query value, title, and the brand name handed on (brand filter). */
    public static final String INTENT_PARAM_KEY = "param_k";
    public static final String INTENT_PARAM = "param";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_BRAND_NAME = "brandName";

    private static final int PAGE_SIZE = 20;

    String param_k;
    String param;
    String brandName;
    /** The page the next request asks for; starts at 1. */
    int pageIndex = 1;
    List<HotCarType.ClistEntity> mClist = new ArrayList<HotCarType.ClistEntity>();
    /** True while a next page is requested; cleared by its answer or error. */
    boolean mLoadingMore;
    private boolean mLastPage;
    private ToolsMessageHandler mAdapter;
    private CarDetailListParams mParams;
    private CarDetailListRequest mPageModel;

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_car_list;
    }

    @Override
    protected String getSubTitle() {
        return "车系列表";
    }

    @Override
    protected NetWorkModel<HotCarType, BaseRequest> getNetWorkModel() {
        return new CarDetailListRequest(this, this);
    }

    @Override
    protected void initViews() {
        param_k = getIntent().getStringExtra(INTENT_PARAM_KEY);
        param = getIntent().getStringExtra(INTENT_PARAM);
        brandName = getIntent().getStringExtra(INTENT_BRAND_NAME);
        String title = getIntent().getStringExtra(INTENT_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        ListView listView = (ListView) findViewById(R.id.lv_car_list);
        // One header row (the filter), which CarDetailItemClickListener skips.
        View header = View.inflate(this, R.layout.item_newcar_pinner_header, null);
        ((TextView) header.findViewById(R.id.tv_section_title)).setText(TextUtils.isEmpty(title) ? "全部车系" : title);
        listView.addHeaderView(header, null, false);
        mAdapter = new ToolsMessageHandler(this, mClist, 0);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new CarDetailItemClickListener(this));
        listView.setOnScrollListener(this);
        mPageModel = new CarDetailListRequest(this, this);
        mParams = new CarDetailListParams(this);
        mParams.setTailUrl("line");
        setParamsAndUpdateData(mParams);
    }

    @Override
    public void onReceiveData(HotCarType data) {
        handlerResult(data);
    }

    /**
     * Appends one page. A page shorter than 20 is the last one.
     */
    final void handlerResult(HotCarType data) {
        mLoadingMore = false;
        List<HotCarType.ClistEntity> page = data == null ? null : data.getClist();
        if (page == null || page.size() < PAGE_SIZE) {
            mLastPage = true;
        }
        if (page != null && !page.isEmpty()) {
            mClist.addAll(page);
            pageIndex++;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last row shows.
        if (!mLoadingMore && !mLastPage && !mClist.isEmpty()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoadingMore = true;
            mPageModel.load(mParams, new CarDetailListCallback(this));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
