// Stand-in for Google Mobile Ads: a full-screen ad that is loaded, then shown once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private volatile boolean loaded;

    /**
     * The context is ignored in this stub, whereas Google Mobile Ads uses it to load and show the
     * ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd");
        }
        MobileAds.load(ok -> {
            loaded = ok;
            if (ok) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.play(() -> adListener.onAdOpened(), () -> adListener.onAdClosed());
    }
}
