/*
 * Holds the content provider URI for the Remove path as a constant.
 */
package com.quameto.dao.database;

import android.net.Uri;

public class RemoveUri {
	public static final Uri removeUri = Uri.parse("content://com.quameto.kmsan.provider/Remove");
}
