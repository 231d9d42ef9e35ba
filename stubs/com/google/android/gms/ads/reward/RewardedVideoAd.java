// Stand-in for Google Mobile Ads: a rewarded video; watched to its end, it grants one reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private volatile boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * adUnitId and request are ignored here; the real SDK fetches an ad for that unit over the
     * network.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.load(ok -> {
            loaded = ok;
            if (ok) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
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
        MobileAds.play(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }, () -> {
            listener.onRewardedVideoCompleted();
            // The reward here is an empty RewardItem, while the SDK's carries a reward type and
            // amount.
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }
}
