/*
 * Grid adapter over the caller's LightVoice list, kept by reference and not copied, so changes to
 * that list appear after notifyDataSetChanged. Each cell is inflated once from item_light_voice
 * and rebound on reuse, and the playing flag drives both the state label and the selected state.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.LightVoice;

import java.util.List;

/**
 * Cells of the light-exam voice grid: the picture and title of each spoken instruction; the one
 * playing is marked.
 */
public class LightVoiceAdapter extends BaseAdapter {

    private final Context context;
    private final List<LightVoice> voices;

    public LightVoiceAdapter(Context context, List<LightVoice> voices) {
        this.context = context;
        this.voices = voices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index voices directly, so they are only
        // reached when the count is above zero.
        return voices == null ? 0 : voices.size();
    }

    @Override
    public Object getItem(int position) {
        return voices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_light_voice, parent, false);
        }
        LightVoice voice = voices.get(position);
        SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.light_voice_image);
        if (!TextUtils.isEmpty(voice.imageUrl)) {
            image.setImageURI(Uri.parse(voice.imageUrl));
        }
        ((TextView) convertView.findViewById(R.id.light_voice_title)).setText(voice.title);
        TextView state = (TextView) convertView.findViewById(R.id.light_voice_state);
        // INVISIBLE rather than GONE keeps the label's space, so every cell has the same size
        // whether or not its voice plays; setSelected lets a state-list background mark the
        // playing cell.
        state.setVisibility(voice.isPlaying ? View.VISIBLE : View.INVISIBLE);
        convertView.setSelected(voice.isPlaying);
        return convertView;
    }
}
