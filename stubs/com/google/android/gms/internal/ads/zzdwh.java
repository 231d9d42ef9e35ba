// Stand-in for Google Mobile Ads internals (no served version has them): a deferred factory.
package com.google.android.gms.internal.ads;

public interface zzdwh {
    Object get();
}
