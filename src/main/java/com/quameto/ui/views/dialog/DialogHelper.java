/*
 * Builds and shows a confirmation CustomDialog whose body shows a formatted count and a clickable
 * clear view. The dialog is stored in the static currentDialog, replacing any earlier one, so
 * other code can reach the last dialog built here.
 */
package com.quameto.ui.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;

public class DialogHelper {

    public static CustomDialog currentDialog;

    private static View createCountView(Context context, int count, View.OnClickListener listener) {
        View view = View.inflate(context, R.layout.view_dialog_count, null);
        TextView textCount = (TextView) view.findViewById(R.id.dialog_count);
        View viewCount = view.findViewById(R.id.count_clear_collect);
        textCount.setText(context.getString(R.string.submit_count, count));
        viewCount.setOnClickListener(listener);
        return view;
    }

    public static void showConfirmDialog(Context context, int count, OnLeftClickListener leftClickListener, View.OnClickListener listener) {
        currentDialog = new CustomDialog(context);
        currentDialog.setTitle(R.string.dialog_title);
        currentDialog.setCustomView(createCountView(context, count, listener));
        // The left button is OK and gets leftClickListener. Cancel on the right has no listener
        // and only dismisses, since the dialog is cancelable.
        currentDialog.setLeftButtonText(android.R.string.ok);
        currentDialog.setRightButtonText(android.R.string.cancel);
        currentDialog.setOnLeftClickListener(leftClickListener);
        currentDialog.show();
    }

}
