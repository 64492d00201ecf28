/*
 * Once the media player is prepared, it is set to loop and started, so a question's video replays
 * continuously as soon as it is ready.
 */
package com.quameto.ui.fragment.exerices;

import android.media.MediaPlayer;

class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final VideoLoadTask loadTask;

    VideoPreparedListener(VideoLoadTask videoLoadTask)
    {
        super();
        loadTask = videoLoadTask;
    }

    public void onPrepared(MediaPlayer mediaplayer)
    {
        mediaplayer.setLooping(true);
        mediaplayer.start();
    }
}
