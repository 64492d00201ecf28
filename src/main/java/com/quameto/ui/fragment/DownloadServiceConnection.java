/*
 * Tracks the fragment's binding to the download service. On connect, it marks the fragment bound,
 * takes the download handler from the binder and registers the download listener. On disconnect,
 * it clears the flag, removes the listener for each item's URL and then drops the handler.
 */
package com.quameto.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.service.DownloadBinder;

class DownloadServiceConnection implements ServiceConnection {
    final AbsExam2or3Fragment fragment;

    DownloadServiceConnection(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.mIsBindToService =true;
        // The binder must be a DownloadBinder; any other binder type makes this cast throw.
        fragment.mDownloadHandler = ((DownloadBinder)service).getDownloadHandler();
        fragment.registDownloadListener();
        }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.mIsBindToService = false;
        for(HomeVideoItem item : fragment.mDataList) {
            fragment.mDownloadHandler.removeListener(item.getUrl(fragment.getActivity()), fragment.mDownloadListener);
        }
        // The handler is cleared only after the loop, because listener removal goes through it.
        fragment.mDownloadHandler = null;
    }
        
    }
