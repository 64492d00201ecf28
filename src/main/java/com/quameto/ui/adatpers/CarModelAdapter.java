/*
 * Shows CarModelContent.CarModeItemEntity entries as rows with a picture, a title and an update
 * time, and can open CarModelDetailActivity for a model. The list passed in is kept by reference,
 * so setModels and addModels change the caller's list in place and then call notifyDataSetChanged.
 * Each bind attaches a new CarModelClickListener, holding this adapter and the row's model, to the
 * row's item_layout view.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.CarModelContent;
import com.quameto.ui.activitys.CarModelDetailActivity;
import com.wuba.android.lib.commons.DateUtils;

import java.util.List;

public class CarModelAdapter extends BaseAdapter {


    private List<CarModelContent.CarModeItemEntity> models;
    private Context context;

    public CarModelAdapter(Context context, List<CarModelContent.CarModeItemEntity> models) {
        this.context = context;
        this.models = models;
    }

    public CarModelContent.CarModeItemEntity getModel(int position) {
        return models.get(position);
    }

    public void openDetail(CarModelContent.Content model) {
        Intent intent = new Intent(context, CarModelDetailActivity.class);
        // The model is sent under the "browser_content" key, so CarModelContent.Content must be a
        // type that an Intent extra accepts.
        intent.putExtra("browser_content", model);
        context.startActivity(intent);
    }


    public void setModels(List<CarModelContent.CarModeItemEntity> models) {
        // Clearing before adding replaces the contents. For this to work, the list given to the
        // constructor must be non-null and mutable.
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void addModels(List<CarModelContent.CarModeItemEntity> models) {
        // New models are appended to the end, so earlier positions stay the same.
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarModelHolder holder = null;
        if (convertView == null) {
            holder = new CarModelHolder(this);
            convertView = LayoutInflater.from(context).inflate(2130903134, null);
            holder.photoView = (SimpleDraweeView) convertView.findViewById(2131427954);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_update_date);
            convertView.setTag(holder);
        } else {
            holder = (CarModelHolder) convertView.getTag();
        }

        CarModelContent.CarModeItemEntity model = models.get(position);

        holder.photoView.setImageURI(Uri.parse(model.titleimg));
        holder.titleText.setText(model.title);
        // The time is formatted as month-day hour:minute, with no year.
        holder.dateText.setText(DateUtils.format(model.time, "MM-dd HH:mm"));

        // A new listener is created on every bind, so a recycled row never keeps the click target
        // of the model it showed before.
        convertView.findViewById(R.id.item_layout).setOnClickListener(new CarModelClickListener(this, model));

        return convertView;
    }
}
