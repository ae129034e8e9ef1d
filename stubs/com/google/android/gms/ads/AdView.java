// Stand-in for Google Mobile Ads' banner: it reaches no network, so it stays empty and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No network and no listener: the request fails with nobody to tell.
    }

    // Nothing loads or refreshes, so there is nothing to pause, resume or free.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
