/*
 * Captures fourteen constructor arguments in final fields and, on each get() call, forwards them
 * in constructor order to zzbdp.a, returning whatever that call builds. No work happens at
 * construction time, and every get() call repeats the full call with the stored values.
 */
package ads.creation;

import android.content.Context;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.zzaby;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzayt;
import com.google.android.gms.internal.ads.zzbdp;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzdmi;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzdwh;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zztu;

public final class AdCreator implements zzdwh {
    public final Context context;
    public final zzbew adRequest;
    public final String adUnitId;
    public final boolean isTestAd;
    public final boolean isVideo;
    public final zzef listener;
    public final zzacm adOptions;
    public final zzayt extras;
    /**
     * Always null after construction, so nothing in this class can reach the policy argument, and
     * get() does not read this field.
     */
    public final zzaby policy;
    public final zzk sessionManager;
    public final zzb adListener;
    public final zztu settings;
    public final zzdmi scheduler;
    public final zzdmj executor;

    public AdCreator(Context context, zzbew adRequest, String adUnitId, boolean isTestAd, boolean isVideo,
                     zzef listener, zzacm adOptions, zzayt extras, zzaby policy, zzk sessionManager,
                     zzb adListener, zztu settings, zzdmi scheduler, zzdmj executor) {
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.isTestAd = isTestAd;
        this.isVideo = isVideo;
        this.listener = listener;
        this.adOptions = adOptions;
        this.extras = extras;
        // The passed policy is deliberately not kept.
        this.policy = null;
        this.sessionManager = sessionManager;
        this.adListener = adListener;
        this.settings = settings;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final Object get() {
        // A literal null goes in the ninth position, matching the constructor's ninth parameter
        // (policy), so zzbdp.a never receives a policy from this class.
        return zzbdp.a(context, adRequest, adUnitId, isTestAd, isVideo, listener, adOptions, extras, null, sessionManager, adListener, settings, scheduler, executor);
    }
}
