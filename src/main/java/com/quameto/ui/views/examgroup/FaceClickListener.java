/*
 * Handles taps on emoji cells, whose view tag holds their EmojiEntry. One entry, matched by its
 * text ignoring case, removes text before the cursor; every other entry is inserted.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

import com.quameto.advert.EmojiEntry;

class FaceClickListener implements View.OnClickListener {
    final FaceView faceView;

    FaceClickListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onClick(View view) {
        EmojiEntry item = (EmojiEntry) view.getTag();
        if (item.text.compareToIgnoreCase("删除") == 0) {
            faceView.deleteBeforeCursor();
        } else {
            faceView.insertFace(item);
        }
    }
}
