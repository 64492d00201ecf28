/*
 * Toggles playback of the voice behind a grid cell. The cell's position indexes both the
 * fragment's voices list and the resource id array chosen by mType: 2 picks the second set, and
 * any other value picks the first. The shared mCurrMP and the isPlaying flags are the only state,
 * and every path redraws the grid from those flags.
 */
package com.quameto.ui.fragment;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.LightVoice;
import com.quameto.util.LightResources;

/**
 * A cell of the light/voice grid: plays its voice; tapping the cell that is playing stops it.
 * Only one voice plays at a time (mCurrMP).
 */
class VoiceItemClickListener implements AdapterView.OnItemClickListener {

    final LightFragment fragment;

    VoiceItemClickListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] voiceIds = fragment.mType == 2 ? LightResources.typeTwoVoices : LightResources.typeOneVoices;
        // A position outside either list is ignored.
        if (position < 0 || position >= fragment.voices.size() || position >= voiceIds.length) {
            return;
        }
        final LightVoice voice = fragment.voices.get(position);
        // Read before stop() clears every flag, so a tap on the playing cell only stops it.
        boolean wasPlaying = voice.isPlaying;
        stop();
        if (wasPlaying) {
            fragment.adapter.notifyDataSetChanged();
            return;
        }
        MediaPlayer player = MediaPlayer.create(fragment.getActivity(), voiceIds[position]);
        // MediaPlayer.create gives null when the player cannot be made; the grid is redrawn with
        // nothing playing.
        if (player == null) {
            fragment.adapter.notifyDataSetChanged();
            return;
        }
        fragment.mCurrMP = player;
        // Set before start so the redraw below already shows the cell as playing.
        voice.isPlaying = true;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                voice.isPlaying = false;
                // Only the player still held as current is released here; a player replaced by a
                // later tap was already released in stop().
                if (fragment.mCurrMP == mp) {
                    mp.release();
                    fragment.mCurrMP = null;
                }
                fragment.adapter.notifyDataSetChanged();
            }
        });
        player.start();
        fragment.adapter.notifyDataSetChanged();
    }

    /** Stops the voice playing, if any, and clears every playing flag. */
    private void stop() {
        if (fragment.mCurrMP != null) {
            fragment.mCurrMP.release();
            fragment.mCurrMP = null;
        }
        for (LightVoice vo : fragment.voices) {
            vo.isPlaying = false;
        }
    }
}
