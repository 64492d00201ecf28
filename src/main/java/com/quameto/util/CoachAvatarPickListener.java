package com.quameto.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.DraweeView;
import com.quameto.ui.activitys.account.coach.PictureUriCallback;
import com.quameto.ui.views.dialog.ImagePickerDialog;

final class CoachAvatarPickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final DraweeView imageView;
    final ImagePickerDialog dialog;
    final PictureUriCallback coachCallback;

    CoachAvatarPickListener(Activity activity, DraweeView imageView, ImagePickerDialog dialog,
            PictureUriCallback coachCallback) {
        this.activity = activity;
        this.imageView = imageView;
        this.dialog = dialog;
        this.coachCallback = coachCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold Integer resource ids; any other item type makes this cast throw.
        int resValue = (Integer) parent.getItemAtPosition(position);
        String resBase64 = ImageUtils.encodeResourceImage(activity, resValue);
        Uri uri = Uri.parse("res://" + activity.getPackageName() + "/" + resValue);
        imageView.setImageURI(uri);
        dialog.dismiss();
        if (null != coachCallback) {
            coachCallback.onPictureUriReady(resBase64);
        }
    }
}
