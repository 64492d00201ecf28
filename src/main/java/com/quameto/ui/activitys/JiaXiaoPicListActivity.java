/*
 * Shows a detail item's photos in a swipeable pager. initViews reads the "detail_params" extra,
 * builds the tail URL "detail/<id>/photo/list/" and hands it to setParamsAndUpdateData, which
 * loads through JiaXiaoPicListRequest. onReceiveData then takes photolist from the response's
 * "list" map, fills the pager and sets the page label.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.quameto.R;
import com.quameto.ui.adatpers.JiaXioPicPageAdapter;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.DetailParams;

import java.util.List;

public class JiaXiaoPicListActivity extends BaseNetWorkActivity<LinkedTreeMap, BaseRequest> {
    /*详情的数据*/
    DetailParams mDetailParams;

    private ViewPager pics_pager;

    TextView pageIndex;

    private BaseRequest simpleNetParams;

    private final String TAG = "JiaXiaoPicListActivity";

    @Override
    protected int getContentResId() {
        return R.layout.activity_pic_list;
    }

    @Override
    protected String getSubTitle() {
        return "驾校风采";
    }

    @Override
    protected NetWorkModel<LinkedTreeMap, BaseRequest> getNetWorkModel() {
        return new JiaXiaoPicListRequest(this, this);
    }

    @Override
    public void onReceiveData(LinkedTreeMap data) {
        // The response must hold a map under "list" that contains the "photolist" list.
        List photolist = (List)((LinkedTreeMap)data.get("list")).get("photolist");
        pageIndex = ((TextView)findViewById(R.id.tv_pic_pageindex));

        pics_pager.setAdapter(new JiaXioPicPageAdapter(this,photolist));
        // The label starts at the first page, so 12 photos give "1/12"; the listener receives the
        // list to work out later labels.
        pageIndex.setText("1/"+photolist.size());
        pics_pager.setOnPageChangeListener(new PicListPageChangeListener(this, photolist));
    }

    @Override
    protected void initViews() {
        pics_pager = (ViewPager) findViewById(R.id.vp_pics);
        // The extra must be present, because its id goes into the tail URL.
        mDetailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");
        simpleNetParams = new JiaXiaoPicListParams(this);
        simpleNetParams.setTailUrl("detail/" + mDetailParams.id + "/photo/list/");
        setParamsAndUpdateData(simpleNetParams);
    }

}
