/*
 * Feeds a list view with rows built from the applicant list inside a BaoGuoRenList, showing each
 * applicant's photo, a name and a tip line. getCount reports Integer.MAX_VALUE, and getItem,
 * getItemId and getView all reduce the position modulo the list size, so the same applicants cycle
 * without end. getView recycles rows through an ApplicantHolder kept as the view's tag and passes
 * binding to bindApplicant.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.StringUtils;

import java.util.List;

public class ApplicantAdapter extends BaseAdapter {

    private Context context;
    private List<BaoGuoRenList.ShenQingRenlist> applicants;
    private BaoGuoRenList guaranteeList;

    public ApplicantAdapter(Context context, BaoGuoRenList guaranteeList) {
        this.context = context;
        this.guaranteeList = guaranteeList;
        // The list is read once here and the adapter keeps this reference. It must hold at least
        // one applicant, because every lookup takes the position modulo its size.
        applicants = this.guaranteeList.getOlist();
    }

    // the applicants repeat endlessly
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With three applicants, position 7 gives 7 % 3 = 1, which is the second applicant.
        return applicants.get(position % applicants.size());
    }

    @Override
    public long getItemId(int position) {
        // Wrapped ids repeat every list-size rows, so an id is not unique across the reported
        // count.
        return position % applicants.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicantHolder holder = null;
        if (convertView == null) {
            holder = new ApplicantHolder(this);
            convertView = View.inflate(context, 2130903501, null);
            holder.photoView = (SimpleDraweeView) convertView.findViewById(2131428856);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.tipText = (TextView) convertView.findViewById(R.id.item_tip);
            convertView.setTag(holder);
        } else {
            holder = (ApplicantHolder) convertView.getTag();
        }

        bindApplicant(applicants.get(position % applicants.size()), holder);

        return convertView;

    }

    private void bindApplicant(BaoGuoRenList.ShenQingRenlist applicant, ApplicantHolder holder) {
        // The photo is set only when an image string is present.
        if (!StringUtils.isEmpty(applicant.getImage())) {
            holder.photoView.setImageURI(Uri.parse(applicant.getImage()));
        }
        String name = applicant.getName();
        // An empty name falls back to the phone number.
        if (StringUtils.isEmpty(name)) {
            name = applicant.getPhone();
        }
        holder.nameText.setText(name);
        // A getKumu() of 1 puts "一" in the tip, and any other value puts "四".
        CharSequence tip = "已获得科目" + (applicant.getKumu() == 1 ? "一" : "四") + "保过卡";
        holder.tipText.setText(tip);
    }
}
