/* Stand-in for the Audience Network SDK (an ad service, not served here): only the members this app calls. */
package com.facebook.ads;

import android.content.Context;

/** A banner that loads at once; nothing is drawn. */
public class NativeBannerAd implements Ad {
    private boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
