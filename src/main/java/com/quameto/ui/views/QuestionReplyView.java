/*
 * Shows one question with its answer and offers reply and delete buttons. bindViews, run from
 * initViews, finds the child views, reads the user id that DeleteQuestionRequest puts into its
 * path and attaches both click listeners. bindQuestion, also reached through onReceiveData, stores
 * the QuestionInfo that the listeners read and fills the texts. setIsSelf decides whether the
 * buttons are offered, and DeleteResponseCallback later writes into answerView and deleteButton
 * directly.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameto.bean.detail.QuestionInfo;
import com.quameto.common.data.request.DetailParams;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.DataReceiver;
import com.quameto.R;

public class QuestionReplyView extends BaseCustomView implements DataReceiver {
    /**
     * Also compared with the server answer, so an answer equal to this text counts as unanswered.
     * DeleteResponseCallback writes it back after a deletion.
     */
    public final String waitingText = "等待教练回复中…";
    private TextView askNameView;
    private TextView askTimeView;
    private TextView questionView;
    private TextView answerNameView;
    private TextView answerTimeView;
    TextView answerView;
    private Button replyButton;
    Button deleteButton;
    private boolean self;
    /**
     * Null until bindQuestion receives a non-null info; both click listeners do nothing while it
     * is null.
     */
    QuestionInfo questionInfo;
    /**
     * Read once in bindViews and used in the delete request path.
     */
    long userId;
    DetailParams detailParams;

    public QuestionReplyView(Context context) {
        super(context);
    }

    private void bindViews() {
        askNameView = (TextView) findViewById(R.id.ask_name);
        askTimeView = (TextView) findViewById(R.id.ask_time);
        questionView = (TextView) findViewById(R.id.question);
        answerNameView = (TextView) findViewById(R.id.answer_name);
        answerTimeView = (TextView) findViewById(R.id.answer_time);
        answerView = (TextView) findViewById(R.id.answer);
        replyButton = (Button) findViewById(R.id.reply);
        deleteButton = (Button) findViewById(R.id.delete);
        userId = UserPrefs.getUserJlid(getContext());
        replyButton.setOnClickListener(new ReplyClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    @Override
    protected int getLayoutId() {
        return 2130903506;
    }

    @Override
    protected int[] getStyleId() {
        return new int[]{};
    }

    @Override
    protected void readAttributes(TypedArray attrs) {

    }

    public void bindQuestion(QuestionInfo info) {
        // A null info changes nothing, including the stored questionInfo.
        if (info != null) {
            questionInfo = info;
            String askName = info.getAskname();
            // Empty fields leave the previous text in place; only the answer time is cleared
            // explicitly.
            if (!TextUtils.isEmpty(askName)) {
                askNameView.setText(askName);
            }
            String askTime = info.getAsktime();
            if (!TextUtils.isEmpty(askTime)) {
                askTimeView.setText(askTime);
            }
            String question = info.getQusetion();
            if (!TextUtils.isEmpty(question)) {
                questionView.setText(question);
            }
            String answerName = info.getAnswername();
            if (!TextUtils.isEmpty(answerName)) {
                answerNameView.setText(answerName);
            }
            String answerTime = info.getAnswertime();
            if (!TextUtils.isEmpty(answerTime)) {
                answerTimeView.setText(answerTime);
            } else {
                answerTimeView.setText("");
            }
            String answer = info.getAnswer();
            // With no real answer there is nothing to delete, so the delete button is hidden; only
            // the coach on his own page (self) may delete an answer.
            if (TextUtils.isEmpty(answer) || waitingText.equals(answer)) {
                deleteButton.setVisibility(GONE);
                answerView.setText(waitingText);
            } else {
                answerView.setText(answer);
                deleteButton.setVisibility(self ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onReceiveData(Object data) {
        // Data that is not a QuestionInfo fails the cast; null passes through and is ignored by
        // bindQuestion.
        bindQuestion((QuestionInfo) data);
    }

    /**
     * Kept only so that ReplyClickListener can forward it as the detail_params extra.
     */
    public void setDetailParams(DetailParams params) {
        detailParams = params;
    }

    /**
     * Reply and delete are the coach's own (self); bindQuestion shows delete only when there is
     * an answer.
     */
    public void setIsSelf(boolean self) {
        this.self = self;
        replyButton.setVisibility(self ? View.VISIBLE : View.GONE);
        // This shows delete even when there is no answer. Call setIsSelf before bindQuestion,
        // which then hides it again when the answer is empty or equals the waiting text.
        deleteButton.setVisibility(!self ? View.GONE : View.VISIBLE);
    }
}
