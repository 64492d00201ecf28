/*
 * Binds a list of BaseSchoolItem entries to new_school_list_item rows, and listType decides which
 * subtype each row is cast to. Type 0 shows a SchoolItem's distance, while types 1 and 2 show the
 * top icon for a CoachItem or a PeilianItem. Every row then shows the name, attention count,
 * authentication icon, a price whose trailing text is smaller, a rating from
 * AppHelper.roundUpToHalf, and a picture or a default image. Child views are cached in a
 * SchoolListHolder kept as the row's tag, and setItems swaps the list and refreshes.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CoachItem;
import com.quameto.bean.school.PeilianItem;
import com.quameto.bean.school.SchoolItem;
import com.quameto.util.AppHelper;

import java.util.List;

/**
 * 驾校的adpter
 */
public class SchoolListAdapter extends BaseAdapter {

    private Context context;
    private List<? extends BaseSchoolItem> items;
    /**
     * Must match the runtime type of every item, or the cast in getView throws ClassCastException.
     */
    private int listType;

    public SchoolListAdapter(Context context, List<? extends BaseSchoolItem> items, int dataType) {
        this.context = context;
        this.items = items;
        this.listType = dataType;
    }

    /**
     * Sets an empty text when the string is null or empty, clearing the view.
     */
    private void setAmountText(TextView textView, String string) {
        SpannableStringBuilder sbStr = new SpannableStringBuilder();

        if (string != null && string.length() > 0) {
            int startPos = string.indexOf("元");
            sbStr.append(string);

            // From the first "元" to the end is shown at 12 dip, so for "3000元起" only "元起" is
            // small. Without "元" the whole string is shown at 12 dip.
            if (startPos >= 0) {
                sbStr.setSpan(new AbsoluteSizeSpan(12, true), startPos, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                sbStr.setSpan(new AbsoluteSizeSpan(12, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(sbStr);
    }

    public void setItems(List<? extends BaseSchoolItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolListHolder holder = null;

        if (convertView == null) {
            holder = new SchoolListHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.new_school_list_item, null);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.school_list_picture);
            holder.nameText = (TextView) convertView.findViewById(R.id.school_name_tv);
            holder.attentionText = (TextView) convertView.findViewById(R.id.attention_tv);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount_tv);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distance_tv);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.school_rating_bar);
            holder.authenticIcon = (ImageView) convertView.findViewById(R.id.school_list_authentic_icon);
            holder.topIcon = (ImageView) convertView.findViewById(R.id.school_list_top_icon);
            convertView.setTag(holder);
        } else {
            holder = (SchoolListHolder) convertView.getTag();
        }

        BaseSchoolItem school = items.get(position);

        // Each branch touches only its own view. The distance text is left as it is for types 1
        // and 2, and the top icon for type 0, so those views keep the layout's state or the state
        // a recycled row last had.
        switch (listType) {
            case 0:
                SchoolItem schoolItem = (SchoolItem) items.get(position);
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(schoolItem.getDistance());
                break;
            case 1:
                CoachItem coachItem = (CoachItem) items.get(position);
                holder.topIcon.setVisibility(coachItem.istop() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                PeilianItem pinxunItem = (PeilianItem) items.get(position);
                holder.topIcon.setVisibility(pinxunItem.istop() ? View.VISIBLE : View.GONE);
                break;
            // Any other type shows only the common fields.
            default:
                break;
        }

        holder.authenticIcon.setVisibility(school.isIfauthen() ? View.VISIBLE : View.GONE);
        holder.nameText.setText(school.getName());
        holder.attentionText.setText(school.getAttentionnum());
        setAmountText(holder.amountText, school.getAmount());
        holder.ratingBar.setRating(AppHelper.roundUpToHalf(school.getScore()));

        // A null or empty picture URL falls back to the bundled default drawable, given as a
        // resource URI, so the image view is always set.
        if (!TextUtils.isEmpty(school.getPicurl())) {
            holder.picture.setImageURI(Uri.parse(school.getPicurl()));
        } else {
            holder.picture.setImageURI(AppHelper.getResourceUri(context, R.drawable.butter_school_list_default));
        }

        return convertView;
    }

}
