/*
 * Handles a pick in the general avatar dialog. The drawable is uploaded through
 * ImageUtils.uploadResource, and its entry name is saved as the user face for the loaders to
 * resolve. The view then shows it by id, and the dialog closes.
 */
package com.quameto.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.DraweeView;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.dialog.ImagePickerDialog;

final class ResourcePickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final DraweeView imageView;
    final ImagePickerDialog dialog;

    ResourcePickListener(Activity activity, DraweeView imageView, ImagePickerDialog dialog) {
        this.activity = activity;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items must be Integer resource ids; anything else fails this cast.
        int resValue = (Integer) parent.getItemAtPosition(position);
        ImageUtils.uploadResource(activity, resValue);
        // Kept as the drawable's name, which the avatar loaders read back (as with "f0").
        UserPrefs.setUserFace(activity, activity.getResources().getResourceEntryName(resValue));
        Uri uri = Uri.parse("res://" + activity.getPackageName() + "/" + resValue);
        imageView.setImageURI(uri);
        dialog.dismiss();
    }
}
