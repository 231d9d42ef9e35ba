// Stand-in for Google Mobile Ads internals (no served version has them): the ad view factory; the
// ad it creates holds the arguments it was created with, in order.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzk;

public final class zzbdp {
    public final Object[] args;

    private zzbdp(Object... args) {
        this.args = args;
    }

    public static zzbdp a(Context context, zzbew adRequest, String adUnitId, boolean isTestAd,
            boolean isVideo, zzef listener, zzacm adOptions, zzayt extras, zzaby policy,
            zzk sessionManager, zzb adListener, zztu settings, zzdmi scheduler, zzdmj executor) {
        return new zzbdp(context, adRequest, adUnitId, isTestAd, isVideo, listener, adOptions,
                extras, policy, sessionManager, adListener, settings, scheduler, executor);
    }
}
