// Stand-in for the Adjust SDK (com.adjust.sdk), which is not served: it keeps the configuration it
// is given and sends nothing. Only the members the app calls.
package com.adjust.sdk;

public class Adjust {
    private static AdjustConfig config = null;
    private static boolean resumed = false;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
