/*
 * Reuses BrandListAdapter's sections and headers, with each section headed by a series heading
 * from the detail's clist map, and replaces only the row: a model's name and price, with a tap
 * that runs openModel. openModel builds a CarBrandItem from the model, the brand name given at
 * construction and the series picture. It then starts ChexingDetailActivity with that item and the
 * series' CarInfo.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.newcar.ChexingDetailActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The models of a series, grouped under the series' headings (for example "2.0L 自动"): name and
 * guide price. A tap opens the model's detail and dealer page.
 */
public class ChexiDetailAdapter extends BrandListAdapter<ChexiDetailList.CarItem> {

    private final ChexiDetailList.CarInfo mCarInfo;
    private final String mBrandName;

    public ChexiDetailAdapter(Context context, ChexiDetailList detail, String brandName) {
        // detail must not be null. Its clist map is copied, so sections follow that map's
        // iteration order and later edits to the map do not reach the adapter.
        super(context, toMap(detail.getClist()));
        mCarInfo = detail.getCarInfo();
        mBrandName = brandName;
    }

    /**
     * A null map gives an empty LinkedHashMap, so the adapter shows no sections instead of
     * failing.
     */
    private static LinkedHashMap<String, List<ChexiDetailList.CarItem>> toMap(Map<String, List<ChexiDetailList.CarItem>> groups) {
        LinkedHashMap<String, List<ChexiDetailList.CarItem>> maps = new LinkedHashMap<String, List<ChexiDetailList.CarItem>>();
        if (groups != null) {
            maps.putAll(groups);
        }
        return maps;
    }

    @Override
    public View getChildView(int section, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_detail1, parent, false);
        }
        // Final so the click listener below captures this row's model. The listener is replaced on
        // each bind, so recycled rows open the model they now show.
        final ChexiDetailList.CarItem item = getChildItem(section, position);
        ((TextView) convertView.findViewById(R.id.tv_model_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_model_price)).setText(item.getPrice() == null ? "" : item.getPrice());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModel(item);
            }
        });
        return convertView;
    }

    /**
     * Opens ChexingDetailActivity for one model, with the series info it reads under
     * INTENT_CARINFO.
     */
    void openModel(ChexiDetailList.CarItem item) {
        CarBrandItem entity = new CarBrandItem();
        entity.setId(item.getId());
        // The model id fills both the id and the productId of the entity.
        entity.setProductId(item.getId());
        entity.setName(item.getName());
        entity.setBrandName(mBrandName);
        // Without series info the entity has no icon, and the INTENT_CARINFO extra is still put,
        // as null.
        if (mCarInfo != null) {
            entity.setIcon(mCarInfo.getIcon());
        }
        Intent intent = new Intent(mContext, ChexingDetailActivity.class);
        intent.putExtra("INTENT_ENTITY", entity);
        intent.putExtra(ChexingDetailActivity.INTENT_CARINFO, mCarInfo);
        mContext.startActivity(intent);
    }
}
