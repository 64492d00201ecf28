package com.quameto.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.ui.fragment.login.LoginFragment;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.dialog.ImagePickerDialog;

final class LoginAvatarPickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    final LoginFragment loginFragment;

    final SimpleDraweeView imageView;

    final ImagePickerDialog dialog;

    LoginAvatarPickListener(Activity activity, LoginFragment loginFragment, SimpleDraweeView imageView,
            ImagePickerDialog dialog) {
        this.activity = activity;
        this.loginFragment = loginFragment;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter has to supply Integer resource ids, or this cast fails.
        int resValue = (Integer) parent.getItemAtPosition(position);
        ImageUtils.uploadResourceWithCallback(activity, resValue, loginFragment);
        // Kept as the drawable's name, which the avatar loaders read back (as with "f0").
        UserPrefs.setUserFace(activity, activity.getResources().getResourceEntryName(resValue));
        Uri uri = Uri.parse("res://" + activity.getPackageName() + "/" + resValue);
        imageView.setImageURI(uri);
        dialog.dismiss();
    }
}
