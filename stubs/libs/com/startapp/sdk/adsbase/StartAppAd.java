package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's ad (an ad service, not rebuilt here): it never has an ad
 * ready, so no ad shows; the settings it is given are kept.
 */
public class StartAppAd {

    public static boolean splashEnabled = true, autoInterstitialEnabled;
    public static AutoInterstitialPreferences autoInterstitialPreferences;

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public static void disableSplash() {
        splashEnabled = false;
    }

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }
}
