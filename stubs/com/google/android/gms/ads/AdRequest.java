// Stand-in for Google Mobile Ads' AdRequest (not the real library): ads are not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * The stand-in serves no ads, so a test device needs no special treatment.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
