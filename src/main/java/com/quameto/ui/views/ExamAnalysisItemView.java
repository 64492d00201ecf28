/*
 * Binds one ExamAnalysisInfo to the analysis row and handles its like tap. The liked state is not
 * read from the info but from likedIds, an id collection owned by this view instance. That state
 * therefore stays when the same view is bound to other data, and it ends with the view. setData or
 * onReceiveData stores the info that showLikes and onClick then read.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.util.DataReceiver;

/**
 * One learner's analysis of a question: face (with the VIP ring), nickname, time, text and a like
 * button. A like is counted at once and sent to exam/dolike; an analysis is liked once per view.
 */
public class ExamAnalysisItemView extends BaseCustomView implements DataReceiver<Object>, View.OnClickListener {

    private RingDraweeView faceView;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private TextView likeText;

    private ExamAnalysisInfo info;
    /**
     * Ids this view instance has liked, which decide both the selected state and whether a tap
     * counts.
     */
    private final IdListHolder likedIds = new IdListHolder(this);

    public ExamAnalysisItemView(Context context) {
        super(context);
    }

    public ExamAnalysisItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_analysis_item_content;
    }

    @Override
    protected void initViews() {
        faceView = (RingDraweeView) findViewById(R.id.analysis_item_face);
        nameText = (TextView) findViewById(R.id.analysis_item_name);
        timeText = (TextView) findViewById(R.id.analysis_item_time);
        contentText = (TextView) findViewById(R.id.analysis_item_content);
        likeText = (TextView) findViewById(R.id.analysis_item_like);
        likeText.setOnClickListener(this);
    }

    public void setData(ExamAnalysisInfo info) {
        this.info = info;
        if (info == null) {
            return;
        }
        // An empty face leaves the image the view already showed, while the VIP ring is set in
        // either case.
        if (!TextUtils.isEmpty(info.getFace())) {
            faceView.setImageURI(Uri.parse(info.getFace()));
        }
        faceView.setIsVip(info.isvip());
        nameText.setText(info.getNickname());
        timeText.setText(info.getCreatetime());
        contentText.setText(info.getContent());
        showLikes();
    }

    private void showLikes() {
        likeText.setText(String.valueOf(info.getLikecount()));
        likeText.setSelected(likedIds.ids.contains(info.getId()));
    }

    @Override
    public void onReceiveData(Object data) {
        setData((ExamAnalysisInfo) data);
    }

    /** The like button. */
    @Override
    public void onClick(View v) {
        // A null info or an id already in likedIds ends the tap, so each id is liked at most once
        // per view.
        if (info == null || likedIds.ids.contains(info.getId())) {
            return;
        }
        likedIds.ids.add(info.getId());
        // The count is raised before the request, so 9 shows 10 at once, and "add" is passed as
        // the like action.
        info.setLikecount(info.getLikecount() + 1);
        showLikes();
        new ExamAnalysisTask(this, getContext()).load(
                RequestFactory.createDoLikeRequest(info.getId(), "add"), new EmptyDataCallback(this));
    }
}
