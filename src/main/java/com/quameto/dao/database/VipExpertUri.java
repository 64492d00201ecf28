/*
 * Holds the content provider URI for the VipExpert path as a constant.
 */
package com.quameto.dao.database;

import android.net.Uri;

public final class VipExpertUri {
	public static final Uri vipExpertUri = Uri.parse("content://com.quameto.kmsan.provider/VipExpert");

}
