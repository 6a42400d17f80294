/* Stand-in for the Audience Network SDK (an ad service, not served here): only the members this app calls. */
package com.facebook.ads;

import android.content.Context;

/** A banner that is never drawn: loading it does nothing. */
public class NativeBannerAd implements Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
