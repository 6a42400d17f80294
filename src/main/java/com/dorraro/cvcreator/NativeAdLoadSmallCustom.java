package com.dorraro.cvcreator;

import android.app.Activity;
import android.app.Dialog;

/**
 * Requests a small native ad for a dialog shown by the given activity, the same way as a banner.
 */
public class NativeAdLoadSmallCustom {

    public void loadNative(Activity activity, Dialog dialog) {
        new NativeFacebookBanner().loadAd(activity);
    }
}
