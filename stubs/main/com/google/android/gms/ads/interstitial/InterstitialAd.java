/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): only the members this app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Loading always succeeds on the main looper; showing reports shown, then dismissed, as a user closing it would. */
public class InterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        if (shown == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdShowedFullScreenContent();
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
