/*
 * Binds one CircleItemInfo to a CircleItemHolder: the content, images, comment tip, date and like
 * state are filled in, and the agree button is styled from the side flags or from topictype. The
 * click listeners created on each bind hold this adapter (and the holder, for likes). Likes and
 * detail taps call back into checkLoginForLike and updateLikeState. The like count lives in the
 * item as a string and is changed locally before its request is sent.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.quameto.ui.adatpers.base.BaseAdapterItem;
import com.quameto.ui.adatpers.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleItemAdapter extends BaseAdapterItem<CircleItemInfo, CircleItemHolder> {

    private final boolean positiveSide; // item is shown as the positive side's representative
    private final boolean negativeSide; // item is shown as the negative side's representative

    public CircleItemAdapter(Context context, CircleItemInfo itemInfo, boolean positiveSide, boolean negativeSide) {
        super(context, itemInfo);
        this.positiveSide = positiveSide;
        this.negativeSide = negativeSide;
    }

    /**
     * Changes the item before sending. liketip is parsed as an int, moved by one and stored back
     * as a string, and praised is set to 1 or 0; for example "12" with like true becomes "13". A
     * non-numeric liketip makes parseInt throw before anything changes.
     */
    void updateLikeState(boolean like, CheckBox checkBox) {
        int t = Integer.parseInt(item.getLiketip());
        item.setLiketip((like ? ++t : --t) + "");
        item.setPraised(like ? 1 : 0);
        checkBox.setText(item.getLiketip2());

        BaseRequest request = new VersionedPagedRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(getContext()).getUserId());
        params.put("type", like ? "add" : "delete");
        // Method code 1 is paired with post params. type is add or delete, and the tail URL embeds
        // infoid, e.g. detail/42/comment/dolike.
        request.setMethod(1);
        request.setPostParams(params);
        request.setTailUrl("detail/" + item.getInfoid() + "/comment/dolike");
        // LikeCallback receives the outcome; the count and praised flag were already set above.
        App.getInstance().getAppConfig().getRequestManager().execute(request, new LikeCallback(this));
    }

    /**
     * Returns true when no user is logged in, after starting the login screen; callers treat true
     * as a signal to stop. DetailClickListener uses it as well as LikeClickListener.
     */
    final boolean checkLoginForLike() {
        boolean needLogin = false;
        if (!AccountManager.getInstance(context).isLoggedIn()) {
            AccountManager.getInstance(context).startLoginActivity();
            needLogin = true;
        }
        return needLogin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item;
    }

    protected CircleItemHolder createHolder(View convertView) {
        return new CircleItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(CircleItemHolder holder, int position) {
        CircleContentParams params = new CircleContentParams();
        params.weblinkUrl = item.getWeblinkurl();
        params.isEssential = (item.getIsessential() == 1 ? true : false);
        holder.contentView.setContent(item.getContent(), params);

        List<String> imageUrls = new ArrayList<String>();
        // A null or empty image list leaves imageUrls empty, so setImages always gets a non-null
        // list.
        if (item.getImageurl() != null && item.getImageurl().size() > 0) {
            for (CircleItemInfo.ImageurlEntity entity : item.getImageurl()) {
                imageUrls.add(entity.getImgUrl());
            }
        }
        holder.contentView.setImages(item.getGifheadurl(), item.getGifurl(), imageUrls);

        holder.commentTipView.setText(item.getCommenttip2());
        holder.dateView.setText(item.getPostdate());
        holder.likeCheckBox.setChecked(item.getPraised() == 1 ? true : false);
        holder.likeCheckBox.setText(item.getLiketip2());
        // A new listener is set on every bind, so a recycled holder acts on this adapter's item.
        holder.likeCheckBox.setOnClickListener(new LikeClickListener(this, holder));
        // positiveSide is tested first, so if both flags are true the positive label and red agree
        // styling win.
        if (positiveSide) {
            holder.sideLabel.setVisibility(View.VISIBLE);
            holder.sideLabel.setText("正方代表");
            holder.agreeButton.setText("同意");
            holder.agreeButton.setTextColor(context.getResources().getColor(R.color.red));
            holder.agreeButton.setBackgroundResource(R.drawable.circle_agree_btn_bg);
        } else if (negativeSide) {
            holder.sideLabel.setVisibility(View.VISIBLE);
            holder.sideLabel.setText("反方代表");
            holder.agreeButton.setText("反对");
            holder.agreeButton.setTextColor(context.getResources().getColor(R.color.green));
            holder.agreeButton.setBackgroundResource(R.drawable.circle_against_btn_bg);
        } else {
            holder.sideLabel.setVisibility(View.GONE);
            holder.agreeButton.setText(item.topictype == 1 ? "同意" : "反对");
            holder.agreeButton.setTextColor(context.getResources()
                    .getColor(item.topictype == 1 ? R.color.red : R.color.green));
            holder.agreeButton.setBackgroundResource(item.topictype == 1?
                    R.drawable.circle_agree_btn_bg : R.drawable.circle_against_btn_bg);
        }
        holder.detailIcon.setOnClickListener(new DetailClickListener(this));
        holder.loadPageView.setOnClickListener(new LoadPageClickListener(this));
        return;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View convertView) {
        return createHolder(convertView);
    }

    public boolean getNegativeSide() {
        return negativeSide;
    }

    public boolean getPositiveSide() {
        return positiveSide;
    }

}
