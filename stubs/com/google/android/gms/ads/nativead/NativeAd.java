// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served: a load succeeds with a stand-in ad, and showing one reports shown, then dismissed. Only the
// members the app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** The stand-in ad every load delivers: texts only, no icon, price, store or rating, no video. */
    public static NativeAd standIn(String adUnitId) {
        // Each getter of this ad returns a fixed value, unlike the SDK, whose NativeAd returns the
        // assets of the ad that was loaded.
        return new NativeAd() {
            private final VideoController videoController = new VideoController();
            private final MediaContent mediaContent = new MediaContent() {
                @Override
                public VideoController getVideoController() {
                    return videoController;
                }

                @Override
                public boolean hasVideoContent() {
                    // The stub always reports no video, whereas the SDK reports whether the loaded
                    // ad has video.
                    return false;
                }
            };

            @Override
            public String getHeadline() {
                return "Stand-in ad";
            }

            @Override
            public String getBody() {
                return "An ad would show here.";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public String getPrice() {
                return null;
            }

            @Override
            public String getStore() {
                return null;
            }

            @Override
            public Double getStarRating() {
                return null;
            }

            @Override
            public String getAdvertiser() {
                return "AdMob stand-in";
            }

            @Override
            public MediaContent getMediaContent() {
                return mediaContent;
            }

            // destroy does nothing in this stub, unlike the SDK, where it releases the ad.
            @Override
            public void destroy() {
            }
        };
    }
}
