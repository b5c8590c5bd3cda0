// Stand-in for Google Mobile Ads' AdSize (not the real library): ads are not rebuilt here.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Full width, with the height of a standard banner (50 dp).
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
