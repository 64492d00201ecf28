/*
 * Shows a rating prompt that cannot be cancelled, built from an ApiEvaluate response. The first
 * show builds the dialog. It picks one of three avatar drawables at random and puts its paired
 * label into the title. It fills the tip and both button texts from the response's newdiscuss data
 * and attaches listeners that hold this instance. Later calls just reshow the stored dialog.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.api.ApiEvaluate;
import com.umeng.fb.FeedbackAgent;

public class EvaluateDialog {

    private ApiEvaluate evaluate;
    Context context;
    /**
     * Package-private; EvaluateDialogCancelListener dismisses through it.
     */
    Dialog dialog;
    FeedbackAgent feedbackAgent;

    public EvaluateDialog(Context context, ApiEvaluate evaluate) {
        this.context = context;
        this.evaluate = evaluate;
    }

    @SuppressLint("InflateParams")
    public void show() {
        // Reusing the dialog keeps the randomly picked avatar and the texts the same across shows.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new Dialog(context, R.style.Dialog_Fullscreen);
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.view_evaluate_dialog, null);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);
            TextView textView = (TextView) view.findViewById(R.id.evaluate_dialog_title);
            View divider = view.findViewById(R.id.dialog_divider);
            // Clicking the divider view dismisses the dialog.
            divider.setOnClickListener(new EvaluateDialogCancelListener(this));
            SparseArray<String> drawables = new SparseArray<>(3);

            drawables.put(R.drawable.feedback_feiyun, "菲菲");
            drawables.put(R.drawable.feedback_miaomiao, "娜娜");
            drawables.put(R.drawable.feedback_xiaoyu, "小玉");
            // Math.random() is in [0,1), so with 3 entries i is 0, 1 or 2; for example, 0.7 * 3 =
            // 2.1 gives index 2. keyAt orders entries by key, so the index follows resource id
            // order, not put order.
            int i = (int) (Math.random() * drawables.size());
            int key = drawables.keyAt(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.dialog_avatar);
            imageView.setImageResource(key);

            textView.setText(context.getString(R.string.new_feedback_title, drawables.get(key)));

            TextView textFeedbackTips = (TextView) view.findViewById(R.id.feedback_tip);
            // The subtitle, cancel text and go text all come from the same nested data object of
            // the response.
            textFeedbackTips.setText(evaluate.getResult().getNewdiscuss().getData().getSubtitle());

            TextView textFeedbackNext = (TextView) view.findViewById(R.id.feedback_next_time);
            textFeedbackNext.setText(evaluate.getResult().getNewdiscuss().getData().getCanceltxt());
            textFeedbackNext.setOnClickListener(new FeedbackClickListener(this));

            TextView textEvaluateSubmit = (TextView) view.findViewById(R.id.evaluate_dialog_submit);
            textEvaluateSubmit.setText(evaluate.getResult().getNewdiscuss().getData().getGotxt());
            textEvaluateSubmit.setOnClickListener(new ClearCacheClickListener(this));

            WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(mParams);
            // With setCancelable(false), back presses and outside touches do not close the dialog,
            // so only the views' listeners can.
            dialog.setCancelable(false);
            dialog.show();

        }

    }

}
