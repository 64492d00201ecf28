/*
 * Shows a dialog with a starting number and cancel and confirm actions, and reads the displayed
 * value back through getNumber. The dialog is built on the first show and reshown afterwards. The
 * two listener classes read its package-private dialog and confirmListener fields; both dismiss
 * first, and confirm then calls the registered listener.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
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

public class NumberDialog {

    private Context context;
    private int number;
    Dialog dialog;
    View.OnClickListener confirmListener;
    private TextView editText;

    public NumberDialog(Context context,int number) {
        this.context = context;
        this.number = number;
    }


    @SuppressLint("InflateParams")
    public void show(){
        // Returns without showing unless the context is an Activity that is not finishing.
        if(!(context instanceof Activity) || ((Activity)context).isFinishing()){
            return;
        }
        if(dialog != null){
            dialog.show();
        }else {
            dialog = new Dialog(context, R.style.Dialog_Fullscreen);
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_number, null);
            window.setContentView(view);
            window.setGravity(Gravity.CENTER);

           editText = (TextView)view.findViewById(R.id.dialog_number_text);
            // "" + number turns the int into its decimal text; for example, 42 becomes "42".
            editText.setText("" + number);
            TextView cencelView = (TextView)view.findViewById(R.id.dialog_number_cancel);
            TextView confirmView = (TextView)view.findViewById(R.id.dialog_number_confirm);

            cencelView.setOnClickListener(new NumberDialogCancelListener(this));
            confirmView.setOnClickListener(new NumberDialogConfirmListener(this));

            WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
            // Full width and content height, centred by the gravity set above.
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(mParams);
            dialog.setCancelable(true);
            dialog.show();
        }
    }


    /**
     * The number typed in the dialog; the starting number while nothing valid is typed.
     */
    public int getNumber() {
        // Requires show to have run, since editText is assigned there. Whitespace is trimmed
        // first; text such as "12a", or a value beyond int range, throws NumberFormatException and
        // falls back to the constructor value.
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Runs on confirm after the dialog is dismissed. It is read at click time, so it may be set
     * before or after show.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
