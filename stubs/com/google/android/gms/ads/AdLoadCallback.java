// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served: a load succeeds with a stand-in ad, and showing one reports shown, then dismissed. Only the
// members the app calls.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
