/*
 * Binds one DetailCommentinfo to the row's views and turns a tap on zanText into a like.
 * setCommentInfo, called directly or through onReceiveData, stores the info. onClick later reads
 * and changes that same object, so the row and the tap work on the last bound data. setType and
 * setCommentActionListener only store values for the like path and can be called in any order
 * before a tap.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.detail.DetailCommentinfo;
import com.quameto.util.DataReceiver;

/**
 * One review of a school, coach or sparring partner: face, nickname, stars, time, text and a
 * like button. A like is counted at once, sent to detail/{comment id}/comment/dolike with the
 * detail type (jx, jl, pl) and reported to the CommentActionListener.
 */
public class DetailCommentItem extends BaseCustomView implements DataReceiver<Object>, View.OnClickListener {

    /** The detail type (jx school, jl coach, pl sparring partner) sent with a like. */
    String commentType;

    private RingDraweeView faceView;
    private TextView nameText;
    private RatingBar scoreBar;
    private TextView timeText;
    private TextView contentText;
    private TextView zanText;

    /**
     * The last bound item. It is null until data arrives, and while it is null a tap does nothing.
     */
    private DetailCommentinfo commentInfo;
    private CommentActionListener actionListener;

    public DetailCommentItem(Context context) {
        super(context);
    }

    public DetailCommentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_comment_item_content;
    }

    @Override
    protected void initViews() {
        faceView = (RingDraweeView) findViewById(R.id.comment_item_face);
        nameText = (TextView) findViewById(R.id.comment_item_name);
        scoreBar = (RatingBar) findViewById(R.id.comment_item_score);
        timeText = (TextView) findViewById(R.id.comment_item_time);
        contentText = (TextView) findViewById(R.id.comment_item_content);
        zanText = (TextView) findViewById(R.id.comment_item_zan);
        zanText.setOnClickListener(this);
    }

    public void setType(String type) {
        commentType = type;
    }

    public void setCommentActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    /**
     * A null info is stored but leaves the views showing the previous data.
     */
    public void setCommentInfo(DetailCommentinfo info) {
        commentInfo = info;
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getFace())) {
            faceView.setImageURI(Uri.parse(info.getFace()));
        } else {
            // Clearing with a null Uri stops a reused row from keeping the previous reviewer's
            // face when this one has none.
            faceView.setImageURI((Uri) null);
        }
        nameText.setText(info.getNickname());
        scoreBar.setRating(info.getScore());
        timeText.setText(info.getCreatetime());
        contentText.setText(info.getContent());
        showZan();
    }

    /**
     * Mirrors the stored info: the text is the count and the selected state marks the comment as
     * already liked.
     */
    private void showZan() {
        zanText.setText(String.valueOf(commentInfo.getZancount()));
        zanText.setSelected(commentInfo.isIszan());
    }

    /**
     * Any object that is not a DetailCommentinfo throws ClassCastException, while null takes the
     * null branch of setCommentInfo.
     */
    @Override
    public void onReceiveData(Object data) {
        setCommentInfo((DetailCommentinfo) data);
    }

    /** The like button: a comment is liked once. */
    @Override
    public void onClick(View v) {
        // Once isIszan is true, whether set by an earlier tap or by the bound data, further taps
        // are ignored, so the count rises by one at most.
        if (commentInfo == null || commentInfo.isIszan()) {
            return;
        }
        // The info is changed before the request is started, so a count of 4 shows 5 at once
        // whatever the request's outcome.
        commentInfo.setIszan(true);
        commentInfo.setZancount(commentInfo.getZancount() + 1);
        showZan();

        // The comment id goes into the path, so id 37 gives detail/37/comment/dolike.
        CommentParams params = new CommentParams(this);
        params.setTailUrl("detail/" + commentInfo.getId() + "/comment/dolike");
        new CommentApiTask(this, getContext()).load(params, new CommentCallback(this));
        // The listener gets the id as text, right after load has been called, not from the
        // request's callback.
        if (actionListener != null) {
            actionListener.onPraise(String.valueOf(commentInfo.getId()));
        }
    }
}
