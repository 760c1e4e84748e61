// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served: a load succeeds with a stand-in ad, and showing one reports shown, then dismissed. Only the
// members the app calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's full-screen ads share: a load that succeeds on the main thread, and a show
 *  that reports shown and impression at once, then dismissed on the main thread. */
public abstract class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback fullScreenContentCallback = null;
    private final String adUnitId;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        MAIN.post(callback::onAdDismissedFullScreenContent);
    }

    protected static <T> void deliver(final AdLoadCallback<T> callback, final T ad) {
        MAIN.post(() -> callback.onAdLoaded(ad));
    }
}
