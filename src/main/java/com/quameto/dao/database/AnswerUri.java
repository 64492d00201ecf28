/*
 * Holds the content URI that the app's provider serves answers under.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class AnswerUri {
	public static final Uri answerUri = Uri.parse("content://com.quameto.kmsan.provider/Answer");
}
