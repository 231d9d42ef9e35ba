// Stand-in for Google Mobile Ads: the SDK entry. No ad network is reached: a load completes on the
// main looper, and a shown ad plays for AD_DURATION_MS, then closes.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static final long AD_DURATION_MS = 5000;
    /** Test hook: while set, every load fails with AdRequest.ERROR_CODE_NO_FILL. */
    public static volatile boolean failLoads;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /** Posts the load's outcome on the main looper; true means it loaded. */
    public static void load(java.util.function.Consumer<Boolean> done) {
        boolean fail = failLoads;
        MAIN.post(() -> done.accept(!fail));
    }

    /** Plays an ad: opened now, then the end after AD_DURATION_MS. */
    public static void play(Runnable opened, Runnable end) {
        MAIN.post(opened);
        MAIN.postDelayed(end, AD_DURATION_MS);
    }
}
