/*
 * List adapter that copies adorers into its own list, so later changes to the caller's list have
 * no effect until setAdorers or addAdorers is called. Rows are inflated once and get the adapter
 * itself as click listener. On every bind the current entity is stored as the row's tag, and
 * onClick reads that tag, so a tap routes the action of the entity last bound to that row.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A goddess's adorers: avatar (with the VIP mark), nick name and the flowers each one sent. A tap
 * opens the adorer's own page through the row's user action.
 */
public class AdorersAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    /**
     * Owned by the adapter and never null; the constructor and setAdorers copy into it and do not
     * keep the caller's list.
     */
    private final List<AdorersBean.AdorersEntity> adorers = new ArrayList<AdorersBean.AdorersEntity>();

    public AdorersAdapter(Context context, List<AdorersBean.AdorersEntity> adorers) {
        this.context = context;
        if (adorers != null) {
            this.adorers.addAll(adorers);
        }
    }

    /**
     * Replaces the rows (first page).
     */
    public void setAdorers(List<AdorersBean.AdorersEntity> list) {
        adorers.clear();
        if (list != null) {
            adorers.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addAdorers(List<AdorersBean.AdorersEntity> list) {
        // Earlier pages stay in place; a null page still triggers a refresh.
        if (list != null) {
            adorers.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adorers.size();
    }

    @Override
    public Object getItem(int position) {
        return adorers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The listener is set only on a new row, because a recycled row already carries it.
            convertView = View.inflate(context, R.layout.item_adorer, null);
            convertView.setOnClickListener(this);
        }
        AdorersBean.AdorersEntity adorer = adorers.get(position);
        RingDraweeView avatar = (RingDraweeView) convertView.findViewById(R.id.adorer_avatar);
        // An empty face clears the avatar with a null Uri, so a reused row does not keep the
        // previous adorer's picture.
        if (!TextUtils.isEmpty(adorer.getFace())) {
            avatar.setImageURI(Uri.parse(adorer.getFace()));
        } else {
            avatar.setImageURI((Uri) null);
        }
        avatar.setIsVip(adorer.isvip());
        ((TextView) convertView.findViewById(R.id.adorer_name)).setText(adorer.getNickname());
        ((TextView) convertView.findViewById(R.id.adorer_flowers))
                .setText(context.getString(R.string.adorer_flowers, adorer.getFlowers()));
        convertView.setTag(adorer);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        AdorersBean.AdorersEntity adorer = (AdorersBean.AdorersEntity) v.getTag();
        // Entries with no user action ignore taps.
        if (adorer != null && adorer.getUseraction() != null) {
            ActionRouter.route(context, adorer.getUseraction());
        }
    }
}
