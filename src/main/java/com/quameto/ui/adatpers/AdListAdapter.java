/*
 * Adapter that shows a list of advertisement entries, each row a title, an icon and a background
 * chosen by drawable resource name. Every row built in getView carries its item's Action as the
 * view tag and uses the adapter itself as click listener, so onClick reads the Action back from
 * the clicked view. A click either opens the car gift screen after a login check or is handed to
 * ActionRouter, and both paths record a statistics event.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.activitys.cargift.CarGiftActivity;
import com.quameto.util.ActionRouter;
import com.quameto.account.AccountManager;

import java.util.List;

public class AdListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;

    private Resources resources;

    private Context context;

    private List<AdDownloadItem> ads;

    public AdListAdapter(Context context, List<AdDownloadItem> ads) {
        this.context = context;
        this.ads = ads;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    /**
     * Records an event with the adapter itself as source; free is false for the car gift path and
     * true for routed actions.
     */
    public void writeToStatistical(String title, boolean free) {
        StatisticsManager.onEvent(this, title, free);
    }

    @Override
    public int getCount() {
        return ads == null ? 0 : ads.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list was supplied; otherwise the list's own bounds checks apply.
        return ads == null ? null : ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each row starts
        // from the layout defaults.
        convertView = inflater.inflate(R.layout.list_item_ad_download, null);

        TextView titleView = (TextView) convertView.findViewById(R.id.download_ad_title);
        ImageView indexImage = (ImageView) convertView.findViewById(R.id.download_ad_icon);
        RelativeLayout bgContainer = (RelativeLayout) convertView.findViewById(R.id.download_ad_container);

        convertView.setOnClickListener(this);

        AdDownloadItem ad = ads.get(position);

        titleView.setText(ad.getTitle());

        // getIdentifier maps a drawable name to its id and returns 0 when no such drawable exists;
        // the checks below then leave the layout's default image and background.
        int indexResId = resources.getIdentifier(ad.getIconurl(), "drawable", context.getPackageName());
        int bgResId = resources.getIdentifier(ad.getBackgroundurl(), "drawable", context.getPackageName());

        if (indexResId != 0) {
            indexImage.setImageResource(indexResId);
        }

        if (bgResId != 0) {
            bgContainer.setBackgroundResource(bgResId);
        }

        // This tag is what onClick casts back, so it must be an Action.
        convertView.setTag(ads.get(position).getAction());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        Action action = (Action) v.getTag();
        String title = action.getTitle();
        // getPagetype must not be null here; "mycargift" is the only page type handled locally,
        // and any other goes through ActionRouter.
        if (action.getPagetype().equals("mycargift")) {
            if (!AccountManager.getInstance(context).isLoggedIn()) {
                AccountManager.getInstance(context).startLoginActivity();
            } else {
                writeToStatistical("Learning_package", false);
                Intent intent = new Intent(context, CarGiftActivity.class);
                context.startActivity(intent);
            }
        } else {
            ActionRouter.route(context, action);
            String localaction = action.localaction;
            if (!TextUtils.isEmpty(localaction)) {
                writeToStatistical(localaction, true);
            }
        }

    }

}
