/*
 * Click handler that flips a boolean exercise preference stored through UserPrefs and swaps the
 * image on the given ImageView to match.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.ImageView;

import com.quameto.dao.database.UserPrefs;

class ErrorQuestionToggleListener
    implements View.OnClickListener
{

    ErrorQuestionToggleListener(ErrorQuestionActivity errorquestionactivity, ImageView imageview)
    {
        activity = errorquestionactivity;
        imageView = imageview;
    }

    public void onClick(View view)
    {
        boolean flag = UserPrefs.isExerciseMove(activity.getApplicationContext());
        ImageView imageview = imageView;
        int i;
        // The image is picked from the value read before the toggle, and the inverse is stored
        // afterwards, so each click alternates both the picture and the setting.
        if (flag)
            i = 2130839033;
        else
            i = 2130839034;
        imageview.setImageResource(i);
        UserPrefs.setExerciseMove(activity.getApplicationContext(), flag ^ true);
    }

    final ErrorQuestionActivity activity;
    final ImageView imageView;
}
