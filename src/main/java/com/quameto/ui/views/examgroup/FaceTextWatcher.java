package com.quameto.ui.views.examgroup;

import android.text.Editable;
import android.text.TextWatcher;

class FaceTextWatcher implements TextWatcher {
    final FaceView faceView;

    FaceTextWatcher(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The text about to be replaced: count characters from start.
        String sCount = s.subSequence(start, start + count).toString();

        // Only a lone "]" with at least four characters before it counts. For example, deleting
        // "]" from "[:ab]" gives start 4.
        if (sCount.compareTo("]") == 0 && start - 4 >= 0) {
            String sGroup = s.subSequence(start - 4, start).toString();
            // judge if this string satisfies the emoji form [:XX]
            if (sGroup.startsWith("[:")) {
                // the closing "]" of an emoji is being removed, remember its position
                faceView.offset = start;
            }
        } else {
            // Any other edit clears a pending offset.
            faceView. offset = 0;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The insert below fires this watcher again with count 0. That nested pass sets offset to
        // 0, so it does not repeat.
        if (faceView.offset > 0) {
            // add "]"
            faceView. editText.getText().insert(faceView.offset, "]");
            // delete string in front of "]"
            faceView.deleteBeforeCursor();
            // reset offset
            faceView.offset = 0;
        }
    }
}
