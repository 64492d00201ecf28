// Stand-in for the Baidu map SDK's map.MapView: no map renderer is present, so this is a plain
// FrameLayout that shows the centre coordinates and marker positions as text, with the last
// marker's icon above them.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final TextView label;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(this, options == null ? null : options.mapStatus);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    void refresh() {
        StringBuilder sb = new StringBuilder();
        int iconRes = 0;
        if (map.status != null && map.status.target != null) {
            sb.append(map.status.target.toString());
        }
        for (MarkerOptions m : map.markers) {
            if (m.icon != null) {
                iconRes = m.icon.resourceId;
            }
            if (m.position != null && (map.status == null || m.position != map.status.target)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(m.position.toString());
            }
        }
        label.setText(sb.toString());
        try {
            label.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        } catch (RuntimeException e) {
            // unknown resource: text only
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }
}
