/*
 * Connects NaBenFragment to the download service. On connect it marks the fragment as bound, takes
 * the download handler from the DownloadBinder and calls registDownloadListener. On disconnect it
 * reverses this: it removes mDownloadListener for each item URL in mDataList, then drops the
 * handler.
 */
package com.quameto.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.service.DownloadBinder;

class NaBenServiceConnection implements ServiceConnection {
    final NaBenFragment fragment;

    NaBenServiceConnection(NaBenFragment naBenFragment) {
        this.fragment = naBenFragment;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.fragment.mIsBindToService = true;
        // The binder is cast to DownloadBinder; a binder of any other type throws
        // ClassCastException.
        this.fragment.mDownloadHandler = ((DownloadBinder) iBinder).getDownloadHandler();
        this.fragment.registDownloadListener();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        this.fragment.mIsBindToService = false;
        for (HomeVideoItem homeVideoItem : this.fragment.mDataList) {
            this.fragment.mDownloadHandler.removeListener(homeVideoItem.getUrl(this.fragment.getActivity()), this.fragment.mDownloadListener);
        }
        // The handler is cleared only after the loop, because the loop itself calls removeListener
        // on it.
        this.fragment.mDownloadHandler = null;
    }
}
