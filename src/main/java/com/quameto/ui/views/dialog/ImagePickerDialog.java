/*
 * Centered dialog offering a grid of built-in icons, plus buttons to open the photo album or
 * cancel. The grid and its adapter exist only after onCreate, which runs when the dialog is first
 * shown. The item click listener is therefore stored and applied by whichever of
 * setOnItemClickListener or onCreate happens later.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.views.NoScrollGridView;

public class ImagePickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible so ImageGridAdapter can inflate its cells with it.
     */
    Activity activity;
    private NoScrollGridView gridView;
    private AdapterView.OnItemClickListener itemClickListener;

    public ImagePickerDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    /**
     * Can be called before or after the dialog is shown; a listener set earlier is attached in
     * onCreate.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        if (gridView != null) {
            gridView.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.goto_album_bt:
                Intent intent = new Intent(activity, PhotoSelectActivity.class);
                intent.putExtra("from", 65536);
                // The result returns to the activity's onActivityResult with request code 1, after
                // this dialog has been dismissed.
                activity.startActivityForResult(intent, 1);
                dismiss();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.image_picer_popwindow);
        gridView = (NoScrollGridView) findViewById(R.id.grid);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.goto_album_bt).setOnClickListener(this);

        // The entries of this array define the grid's cells in array order.
        final TypedArray icons = activity.getResources().obtainTypedArray(R.array.composite_icon);

        setCanceledOnTouchOutside(false);

        gridView.setAdapter(new ImageGridAdapter(this, icons));
        if (itemClickListener != null) {
            gridView.setOnItemClickListener(itemClickListener);
        }
    }
}
