package com.dorraro.cvcreator;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;

/**
 * Requests a native banner for the given activity. Ads never stop the app: a failure is ignored.
 */
public class NativeFacebookBanner {

    public void loadAd(Activity activity) {
        try {
            new NativeBannerAd(activity, "YOUR_PLACEMENT_ID").loadAd();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
