/*
 * On a tap, calls addEmotion on the PKEmotionView with the tapped image's view id. It then queues
 * a message with what set to 1 on that view's handler, one second later.
 */
package com.quameto.ui.views;

import android.view.View;
import android.widget.ImageView;

class EmotionClickListener implements View.OnClickListener {
    final PKEmotionView emotionView;

    final ImageView imageView;

	EmotionClickListener(PKEmotionView emotionView, ImageView imageView) {
		this.emotionView = emotionView;
		this.imageView = imageView;
	}

	@Override
    public void onClick(View v) {
        this.emotionView.addEmotion(0, imageView.getId(), 1);
        emotionView.handler.sendEmptyMessageDelayed(1, 1000);
    }
}
