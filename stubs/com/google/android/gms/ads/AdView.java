// Stand-in for Google Mobile Ads' AdView (not the real library): ads are not rebuilt here, so
// the banner is a plain placeholder that says it is an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setText("Ad (" + adUnitId + ")");
    }

    /**
     * The placeholder has no ad traffic to pause, resume or release.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
