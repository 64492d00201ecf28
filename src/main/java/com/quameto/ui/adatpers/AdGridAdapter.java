/*
 * Supplies grid cells for a list of AdDownloadItem entries and pads that list with null entries so
 * the cell count is a multiple of four. getView hands each cell to getAdView. getAdView inflates
 * ad_grid_item once per recycled view and caches its child views in an AdViewHolder stored as the
 * view's tag. It then binds the title, the icon URI and the new-flag and red-point badges taken
 * from the item's tips. A padding cell only hides its icon and title.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.AdDownloadItem;

import java.util.List;

/**
 * 广告位的adapter
 */
public class AdGridAdapter extends BaseAdapter {
    private final Context context;
    private List<AdDownloadItem> ads;
    private final int screenWidth;

    public AdGridAdapter(Context context, List<AdDownloadItem> ads) {
        this.context = context;
        // The list passed in is kept as is, and the constructor appends its padding nulls to that
        // same list, so the caller's list grows too.
        this.ads = ads;
        int size = this.ads.size();
        // pad the list with empty cells up to a multiple of 4
        int mod = (4 - size % 4) % 4;
        // Worked example: 6 ads give 6 % 4 = 2, then 4 - 2 = 2, then 2 % 4 = 2, so two nulls are
        // added. 8 ads give 4 % 4 = 0, so the outer modulo turns a full last row into zero added
        // cells instead of four.
        if (mod > 0) {
            for (int i = 0; i < mod; i++) {
                this.ads.add(null);
            }
        }

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, read once here; it is used only for the fixed
        // cell height in getAdView.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    private View getAdView(int position, View reuseView) {
        AdViewHolder holder;
        // A view without a tag is treated as never built, so it is inflated fresh instead of being
        // cast to a holder.
        if (reuseView == null || reuseView.getTag() == null) {
            reuseView = View.inflate(context, R.layout.ad_grid_item, null);
            Configuration config = Resources.getSystem().getConfiguration();
            // The ui-mode type is read from the system configuration, not the context's. When it
            // equals 14, each cell gets width -1 (match parent) and a height of a quarter of the
            // screen width plus 10 pixels, for example 1080 / 4 + 10 = 290. Otherwise the layout's
            // own size stands.
            if ((config.uiMode & Configuration.UI_MODE_TYPE_MASK) == 14) {
                reuseView.setLayoutParams(new AbsListView.LayoutParams(-1, screenWidth / 4 + 10));
            }
            holder = new AdViewHolder(this);
            holder.iconImage = (SimpleDraweeView) reuseView.findViewById(R.id.grid_image);
            holder.titleText = (TextView) reuseView.findViewById(R.id.grid_image_title);
            holder.newFlagView = (TextView) reuseView.findViewById(R.id.grid_image_new);
            holder.redPointView = (ImageView) reuseView.findViewById(R.id.grid_image_redpoint);
            reuseView.setTag(holder);
        } else {
            holder = (AdViewHolder) reuseView.getTag();
        }

        // Null entries are the padding added in the constructor. Only the icon and title are
        // hidden for them; the badge views are left as they are.
        if (getItem(position) == null) {
            holder.iconImage.setVisibility(View.INVISIBLE);
            holder.titleText.setVisibility(View.INVISIBLE);
        } else {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            AdDownloadItem ad = (AdDownloadItem) getItem(position);
            holder.titleText.setText(ad.getTitle());

            // With a null or empty icon URL no new image is set on the icon view.
            if (!TextUtils.isEmpty(ad.getIconurl())) {
                holder.iconImage.setImageURI(Uri.parse(ad.getIconurl()));
            }

            // A null tips object counts as no badge, so both the new flag and the red point are
            // hidden.
            if (ad.getTips() != null && ad.getTips().isNewflag()) {
                holder.newFlagView.setVisibility(View.VISIBLE);
            } else {
                holder.newFlagView.setVisibility(View.INVISIBLE);
            }

            if (ad.getTips() != null && ad.getTips().isRedpoint()) {
                holder.redPointView.setVisibility(View.VISIBLE);
            } else {
                holder.redPointView.setVisibility(View.INVISIBLE);
            }
        }
        return reuseView;
    }

    @Override
    public int getCount() {
        // The count includes the padding cells, so it is always a multiple of four.
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getAdView(position, convertView);
    }

}
