package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): it keeps what it is given
 * and serves no ads.
 */
public class StartAppSDK {

    public static String appId;
    public static boolean returnAds, testAdsEnabled;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }

    public static void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }
}
