// Stand-in for the Google Mobile Ads SDK's AdListener: ad event callbacks, all empty by default.
// The stand-in AdView only ever reports onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
