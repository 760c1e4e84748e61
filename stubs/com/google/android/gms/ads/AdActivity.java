// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served: a load succeeds with a stand-in ad, and showing one reports shown, then dismissed. Only the
// members the app calls.
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad screen; the stand-in never starts it, the app only compares its name. */
public class AdActivity extends Activity {
}
