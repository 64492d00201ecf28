/*
 * Handles a tap on an answer option by recording the tapped view's tag as an answer; for type 3
 * questions it only updates the commit button, while any other type is checked at once.
 */
package com.quameto.ui.fragment.exerices;

import android.view.View;

class AnswerClickListener implements android.view.View.OnClickListener {
    final QuestionBaseFragment fragment;

    AnswerClickListener(QuestionBaseFragment questionbasefragment)
    {
        super();
        fragment = questionbasefragment;
    }

    public void onClick(View view)
    {
        // The view's tag must be a String, or this cast throws.
        fragment.addAnswer((String)view.getTag());
        if (fragment.mQuestion.type == 3)
        {
            boolean flag;
            // The commit button is enabled only when multiChoiceanswer is longer than one
            // character; a length of 1 leaves it disabled.
            if (fragment.mQuestion.multiChoiceanswer.length() > 1)
                flag = true;
            else
                flag = false;
            fragment.mBtnCommit.setEnabled(flag);
            return;
        } else
        {
            fragment.checkQuestion();
            return;
        }
    }
}
