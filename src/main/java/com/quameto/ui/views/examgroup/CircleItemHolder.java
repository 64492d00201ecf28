/*
 * Looks up the views of one post row by id when the holder is built, so the adapter can bind them
 * without repeated findViewById calls.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.ui.adatpers.base.ViewHolder;

public class CircleItemHolder extends ViewHolder {

    public CircleItemContentView contentView;
    public TextView commentTipView;
    public TextView dateView;
    public CheckBox likeCheckBox;
    public ImageView detailIcon;
    public TextView agreeButton;
    public TextView sideLabel;
    public ViewGroup adContainer;
    public ViewGroup imageContainer;
    public ViewGroup likeUsersContainer;
    /** The whole row: a tap on it opens the post. */
    public View loadPageView;

    /**
     * Expects the layout returned by CircleItemAdapter.getLayoutId, which createHolder passes in
     * as convertView.
     */
    public CircleItemHolder(View itemView) {
        super(itemView);
        // Each cast assumes the view at that id has the matching type; a mismatch throws
        // ClassCastException, and an id absent from the layout leaves the field null.
        contentView = (CircleItemContentView) itemView.findViewById(R.id.view_content);
        agreeButton = (TextView) itemView.findViewById(R.id.btn_agree);
        sideLabel = (TextView) itemView.findViewById(R.id.label_pro_con);
        dateView = (TextView) itemView.findViewById(R.id.text_date);
        commentTipView = (TextView) itemView.findViewById(R.id.text_commenttip);
        likeCheckBox = (CheckBox) itemView.findViewById(R.id.check_liketip);
        detailIcon = (ImageView) itemView.findViewById(R.id.image_detail);
        // likeUsersContainer is bound to the more_topic_tag id.
        likeUsersContainer = (ViewGroup) itemView.findViewById(R.id.more_topic_tag);
        adContainer = (ViewGroup) itemView.findViewById(R.id.ad_container);
        imageContainer = (ViewGroup) itemView.findViewById(R.id.view_images);
        loadPageView = itemView;
    }
}
