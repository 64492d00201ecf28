/*
 * Shows a notice that cannot be cancelled, describing the selected question bank, with a button
 * that closes it and then calls an optional listener. The Dialog is built on the first show and
 * reused on later calls. DismissOnClickListener reaches it and the dismiss listener through
 * package-visible fields.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quameto.R;
import com.wuba.android.lib.commons.DateUtil;

public class QuestionBankDialog {

    private Context context;
    Dialog dialog;
    /**
     * Values 0 to 8 select the bank text; any other value leaves the layout's default title and
     * count.
     */
    private int bankType;

    public QuestionBankDialog(Context context, int type) {
        this.context = context;
        this.bankType = type;
    }


    public void show() {
        // Contexts that are not an Activity, and activities that are finishing, get no dialog.
        if(!(context instanceof  Activity) || ((Activity) context).isFinishing()){
            return;
        }
        // A dialog built earlier is shown again as it is, keeping the text from its first build.
        if(dialog!=null){
            dialog.show();
            return;
        }
        dialog = new Dialog(context, R.style.Theme_Dialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_question_bank, null);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);

        TextView tvType  = ((TextView) view.findViewById(R.id.tv_exam_title));
        TextView tvCount = ((TextView) view.findViewById(R.id.tv_exam_count));
        TextView tvButton = ((TextView) view.findViewById(R.id.tv_exam_button));
        TextView tvDesc = ((TextView) view.findViewById(R.id.tv_exam_desc));
        // The description embeds the current year and month from DateUtil, taken when the dialog
        // is first built.
        tvDesc.setText(("此题库为"+ DateUtil.getYear()+"年"+ DateUtil.getMonth()+"月最新题库，全国通用"));

        // Cases 0 to 3 put per-subject counts on a separate line and make that line visible. Cases
        // 4 to 8 put the total in the title and leave the count line's visibility as the layout
        // sets it.
        switch (bankType) {
            case 0://小车题库
                tvType.setText("您选择的：小车题库");
                tvCount.setText("科目一：1229    科目四：1094");
                tvCount.setVisibility(View.VISIBLE);

                break;
            case 1://货车题库
                tvType.setText("您选择的：货车题库");
                tvCount.setText("科目一：1300    科目四：1094");
                tvCount.setVisibility(View.VISIBLE);
                break;
            case 2://客车题库
                tvType.setText("您选择的：客车题库");
                tvCount.setText("科目一：1292    科目四：1094");
                tvCount.setVisibility(View.VISIBLE);
                break;
            case 3://摩托车题库
                tvType.setText("您选择的：摩托车题库");
                tvCount.setText("科目一：400    科目四：204");
                tvCount.setVisibility(View.VISIBLE);
                break;
            case 4://客运题库
                tvType.setText("您选择的：客运题库    1081题");
                break;
            case 5://货运题库
                tvType.setText("您选择的：货运题库    1120题");
                break;
            case 6://危险品题库
                tvType.setText("您选择的：危险品题库  495题");

                break;
            case 7://教练员题库
                tvType.setText("您选择的：教练员题库  1478题");

                break;
            case 8://出租车题库
                tvType.setText("您选择的：出租车题库  1208题");

                break;
        }


        tvButton.setOnClickListener(new DismissOnClickListener(this));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // Back presses do not close it; the button does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Read at click time, so it may be set before or after show.
     */
    View.OnClickListener dismissListener;

    public void setDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }

}
