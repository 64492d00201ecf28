// Stand-in for the wuba commons library's download.DownloadEntry: what a download needs to know
// about one file (implemented by the app).
package com.wuba.android.lib.commons.download;

import android.content.Context;

public interface DownloadEntry {

    String getFilename();

    String getPath();

    String getUrl(Context context);
}
