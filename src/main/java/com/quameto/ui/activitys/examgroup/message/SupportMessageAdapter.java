/*
 * List adapter for like messages that may also carry replies. Each row's view type comes from its
 * content, the type picks the layout, and bindView fills the shared views, adding the reply text
 * only for reply rows. Tapping a portrait opens the sender's study notes through
 * StudyNoteClickListener.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.util.common.ContentParser;

import java.util.List;

/**
 * 点赞消息Adapter
 */
public class SupportMessageAdapter extends MessageListAdapter {
    public SupportMessageAdapter(Context context, int layoutResId, List<MessageItem> list) {
        super(context, layoutResId, list);
    }

    /**
     * The argument is passed on to getItemViewType, which reads it as a list position. That method
     * returns only the REPLY or SUPPORT ordinal, so the -1 branch is not reached.
     */
    @Override
    public int getLayoutId(int viewType) {
        if (getItemViewType(viewType) == MessageViewType.REPLY.ordinal()) {
            return R.layout.examgroup_message_item_layout;
        } else if (getItemViewType(viewType) == MessageViewType.SUPPORT.ordinal()) {
            return R.layout.examgroup_message_item_download_notest;
        } else {
            return -1;
        }

    }

    @Override
    public void bindView(MessageViewHolder holder, MessageItem data, int position) {
        String content = data.getContent();
        String title = data.getTitle();
        String msgtime = data.getMsgtime();

        // 控件初始化
        SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.examgroup_support_item_portarit);
        // A new listener is made on every bind so a recycled portrait opens the current row's
        // user.
        view.setOnClickListener(new StudyNoteClickListener(this, data));
        TextView tvTitle = (TextView) holder.getView(R.id.examgroup_message_item_title);
        TextView tvTime = (TextView) holder.getView(R.id.examgroup_message_item_time);

        // 填充控件数据
        if (MessageViewType.REPLY.ordinal() == holder.getViewType()) {
            // Only reply rows get their content set; like rows leave that view untouched.
            TextView tvReply = (TextView) holder.getView(R.id.examgroup_message_item_content);
            tvReply.setText(ContentParser.getInstance(mContext).parse(content));
        }
        tvTitle.setText(title);
        tvTime.setText(msgtime);
        view.setImageURI(Uri.parse(data.getFace()));
    }

    /**
     * Null or empty content makes a like row and any text makes a reply row: "" gives SUPPORT,
     * "ok" gives REPLY.
     */
    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(mList.get(position).getContent()) ? MessageViewType.SUPPORT.ordinal() : MessageViewType.REPLY.ordinal();
    }

    /**
     * One view type per MessageViewType constant, matching the ordinals returned above.
     */
    @Override
    public int getViewTypeCount() {
        return MessageViewType.values().length;
    }

}
