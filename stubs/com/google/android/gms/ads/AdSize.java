// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size in dp (-1 full width, -2 auto height).
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
