package com.startapp.sdk.adsbase;

/**
 * Stand-in for the StartApp ad SDK's automatic interstitial settings: it keeps what it is given.
 */
public class AutoInterstitialPreferences {

    public int activitiesBetweenAds;

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activitiesBetweenAds) {
        this.activitiesBetweenAds = activitiesBetweenAds;
        return this;
    }
}
