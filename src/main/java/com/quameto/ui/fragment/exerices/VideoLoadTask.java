/*
 * Runnable that, when the current question has a videoUrl and FileUtils.copyAsset returns true,
 * points the fragment's VideoView at that file under the app's files directory and shows the inner
 * video container. The VideoView is created and added only on the first successful run and is
 * reused after that.
 */
package com.quameto.ui.fragment.exerices;

import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.quameto.util.FileUtils;

class VideoLoadTask implements Runnable {
    final QuestionBaseFragment fragment;

    VideoLoadTask(QuestionBaseFragment questionbasefragment)
    {
        super();
        fragment = questionbasefragment;
    }

    public void run()
    {
        if (!TextUtils.isEmpty(fragment.mQuestion.videoUrl) && FileUtils.copyAsset(fragment.mQuestion.videoUrl, fragment.mContext))
        {
            // The new view fills its container (-1 is MATCH_PARENT), and its prepared listener
            // makes playback loop.
            if (fragment.mVideoView == null)
            {
                fragment.mVideoView = new VideoView(fragment.mContext);
                fragment.mVideoView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
                fragment.mVideoView.setOnPreparedListener(new VideoPreparedListener(this));
                fragment.mRlytVideoContainerIn.addView(fragment.mVideoView);
            }
            // The path joins the files directory and videoUrl, so "clip.mp4" becomes filesDir +
            // "/clip.mp4".
            String s = (new StringBuilder()).append(fragment.mContext.getFilesDir().getAbsolutePath()).append("/").append(fragment.mQuestion.videoUrl).toString();
            fragment.mVideoView.setVideoPath(s);
            fragment.mRlytVideoContainerIn.setVisibility(View.VISIBLE);
        }
    }
}
