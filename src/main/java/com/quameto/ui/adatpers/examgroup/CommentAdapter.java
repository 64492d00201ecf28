/*
 * Shows a list of comments, each row with avatar, nickname, time, content and delete or reply
 * icons, plus action icons in owner mode. setData swaps in a new list and flags and refreshes the
 * list. getView then decides per row which icons show by comparing the comment's user, the list
 * owner and the user id read from AccountManager once, when the adapter is built.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.util.common.ContentParser;
import com.quameto.account.AccountManager;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    Context context;
    private String ownerId;
    List<CircleCommentInfo.CommentareaEntity.CommentItem> items;
    private boolean ownerMode = false;
    private boolean showHeader = false;
    private boolean mode = false;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener replyClickListener;
    /**
     * This is read once in the constructor, so a later change of signed-in user is not seen by
     * this adapter.
     */
    private String currentUserId;

    public CommentAdapter(Context context, View.OnClickListener delete, View.OnClickListener reply) {
        super();
        this.context = context;
        this.replyClickListener = reply;
        this.deleteClickListener = delete;
        this.currentUserId = AccountManager.getInstance(this.context).getUserId();
    }

    public void setData(List<CircleCommentInfo.CommentareaEntity.CommentItem> items, int showHeader, boolean ownerMode, String ownerId) {
        this.ownerId = ownerId;
        this.items = items;
        this.ownerMode = ownerMode;
        // Any nonzero value turns header mode on.
        this.showHeader = (showHeader != 0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // List views only ask for positions below getCount, which is zero while the list is null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentHolder holder = null;
        final CircleCommentInfo.CommentareaEntity.CommentItem info = items.get(position);
        if (convertView == null) {
            holder = new CommentHolder(this);
            // Listeners are attached only when a row is inflated; the tags set further down are
            // what change when a row is reused.
            convertView = View.inflate(context, R.layout.item_comment, null);
            holder.avatarView = (RingDraweeView) convertView.findViewById(R.id.logo);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.title);
            CommentClickListener commentClickListener = new CommentClickListener(this);
            holder.avatarView.setOnClickListener(commentClickListener);
            holder.nicknameView.setOnClickListener(commentClickListener);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
            holder.deleteView.setOnClickListener(deleteClickListener);
            holder.replyView = (ImageView) convertView.findViewById(R.id.reply);
            holder.replyView.setOnClickListener(replyClickListener);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // The action icons are looked up on every bind and only in owner mode, so outside owner
        // mode this method does not touch them.
        if (ownerMode) {
            holder.firstActionView = (ImageView) convertView.findViewById(R.id.action1);
            holder.secondActionView = (ImageView) convertView.findViewById(R.id.action2);
        }

        // A comment by the current user shows delete instead of reply, and the comment is stored
        // as the tag of whichever of the two icons is visible.
        if (info.getUserid().compareTo(currentUserId) == 0) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.replyView.setVisibility(View.GONE);
            holder.deleteView.setTag(info);
        } else {
            holder.replyView.setTag(info);
            holder.replyView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        }

        // A missing face URL gives a null URI instead of a parsed one.
        Uri avatar = (info.getFace() == null) ? null : Uri.parse(info.getFace());
        holder.avatarView.setImageURI(avatar);
        holder.avatarView.setIsVip(info.isvip());
        holder.avatarView.setTag(info);
        holder.nicknameView.setTag(info);
        holder.timeView.setText(info.getCommentdate());

        // The text is cleared because the view may be reused. A replied comment is shown in gray,
        // and the parsed comment is then appended after it.
        holder.contentView.setText("");
        if (!TextUtils.isEmpty(info.getRepliedcomment())) {
            SpannableString str = new SpannableString(info.getRepliedcomment());
            str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(str);
        }
        holder.contentView.append(ContentParser.getInstance(context).parse(info.getComment()));

        // 设置昵称
        if (!TextUtils.isEmpty(info.getNickname())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(info.getNickname());
            // VIP用户在昵称后加标识图标
            if (info.getUsertype() == 1) {
                // Two spaces and one placeholder character are appended. The image span below
                // covers only that last character, so the VIP marker is drawn in its place after a
                // gap.
                ssb.append("  C");
                Drawable drawable = context.getResources().getDrawable(R.drawable.vip_marker);
                // ImageSpan draws using the drawable's bounds, so they are set to its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ssb.setSpan(imageSpan, ssb.length() - 1, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.nicknameView.setText(ssb);
        } else {
            // The fallback name is written back into the comment item, so later binds of the same
            // item take the non-empty branch.
            info.setNickname("示例App学员");
            holder.nicknameView.setText(info.getNickname());
        }

        // With a header, the first action is hidden and the second shows only on row 0. On row 0
        // the delete icon is also hidden when the current user wrote that comment. With ownerMode
        // false neither branch runs, and the action icons keep their previous state.
        if (ownerMode && showHeader) {
            holder.firstActionView.setVisibility(View.GONE);
            if (position == 0) {
                holder.secondActionView.setVisibility(View.VISIBLE);

                if (info.getUserid().equals(currentUserId)) {
                    holder.deleteView.setVisibility(View.GONE);
                }
            } else {
                holder.secondActionView.setVisibility(View.GONE);
            }

        } else if (ownerMode && !showHeader) {
            holder.secondActionView.setVisibility(View.GONE);
            // Without a header, the first action shows only when the list owner is the current
            // user, and a new listener carrying this row's comment is set on each bind.
            if (ownerId.equals(currentUserId)) {
                holder.firstActionView.setVisibility(View.VISIBLE);
                holder.firstActionView.setOnClickListener(new ActionClickListener(this, info));
            } else {
                holder.firstActionView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
