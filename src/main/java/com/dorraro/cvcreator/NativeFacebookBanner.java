package com.dorraro.cvcreator;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;

/**
 * Requests a native banner for the given activity.
 */
public class NativeFacebookBanner {

    public void loadAd(Activity activity) {
        new NativeBannerAd(activity, "YOUR_PLACEMENT_ID").loadAd();
    }
}
