// Stand-in for Google's ad service (play-services-ads is not served here): an ad request holds
// nothing, it is only handed to InterstitialAd.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
