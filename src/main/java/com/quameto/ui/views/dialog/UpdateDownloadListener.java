/*
 * Starts downloading the offered version's url through the shared DownloadManager instance,
 * passing null as the second argument. It then closes the update dialog if show has created it.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.util.DownloadManager;

class UpdateDownloadListener implements View.OnClickListener{

    final AppUpdateDialog dialog;

    UpdateDownloadListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().startDownload(dialog.version.url,null);
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
    }
}
