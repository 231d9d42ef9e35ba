// Stand-in for Google Mobile Ads internals (no served version has them): a type AdCreator passes on.
package com.google.android.gms.internal.ads;

public class zzaby {
}
