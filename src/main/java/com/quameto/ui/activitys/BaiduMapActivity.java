/*
 * Shows a map centred on a location parsed from the launching intent, with a marker at that point.
 * onCreate builds the MapView before calling initViews, because initViews puts mMapView into a
 * container built in code under the title-bar layout. The marker is added after that. The
 * lifecycle overrides pass onResume, onPause and onDestroy on to the MapView.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.Location;
import com.quameto.util.ActionRouter;
import com.wuba.android.lib.commons.ToastUtil;

public class BaiduMapActivity extends SuperBaseActivity {
    private static final String LTAG = BaiduMapActivity.class.getSimpleName();

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    TextView tvTitle;
    RelativeLayout rlBtnBack;

    /**
     * Needs mMapView to exist already; addView with a null view would throw.
     */
    void initViews() {
        //创建布局
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        View.inflate(this, R.layout.vc_activity_baidu_map, container);

        //添加地图布局
        container.addView(mMapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        setContentView(container);

        //绑定控件
        tvTitle = findViewById(R.id.tv_brief_title);
        tvTitle.setText("驾校位置");
        rlBtnBack = findViewById(R.id.rl_btn_back);
        rlBtnBack.setOnClickListener(new MapBackClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Location location = (Location) ActionRouter.parseParams(getIntent());

        LatLng llDY = null;
        // Both coordinates must be non-empty; Double.valueOf throws NumberFormatException on text
        // that is not a number.
        if (!TextUtils.isEmpty(location.getLat()) && !TextUtils.isEmpty(location.getLon())) {
            llDY = new LatLng(Double.valueOf(location.getLat()), Double.valueOf(location.getLon()));    //地图中心坐标
            // The map opens centred on the location at a fixed zoom level of 16.
            MapStatus mapStatus = new MapStatus.Builder().target(llDY).zoom(16).build(); //设置地图中心、缩放级别
            BaiduMapOptions bdos = new BaiduMapOptions().mapStatus(mapStatus);          //设置起点经纬度参数
            mMapView = new MapView(this, bdos);
        } else {
            // Without coordinates the map opens with default options and, further down, gets no
            // marker.
            mMapView = new MapView(this, new BaiduMapOptions());
        }

        initViews();

        mBaiduMap = mMapView.getMap();

        // llDY is non-null only when both coordinates were present, so it also tells whether to
        // draw the marker.
        if (llDY != null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_bdmap_marker);   //推入驾校坐标点图片
            MarkerOptions option = new MarkerOptions().position(llDY).icon(bitmap); //覆盖物信息设置
            mBaiduMap.addOverlay(option);   //在地图上叠加覆盖物
        } else {
            ToastUtil.show(this, "驾校坐标为空！");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        App.getInstance().setCurrentActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
