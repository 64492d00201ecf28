// Stand-in for the wuba commons library's ToastUtils: same as ToastUtil.show.
package com.wuba.android.lib.commons;

import android.content.Context;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        ToastUtil.showText(context, text);
    }
}
