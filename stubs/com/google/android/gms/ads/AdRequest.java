// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty ad request, made with Builder.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code AdView reports: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
