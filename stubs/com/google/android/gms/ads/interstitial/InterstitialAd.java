// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served: a load succeeds with a stand-in ad, and showing one reports shown, then dismissed. Only the
// members the app calls.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new InterstitialAd(adUnitId));
    }
}
