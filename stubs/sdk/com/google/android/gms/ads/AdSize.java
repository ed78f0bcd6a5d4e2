// Stand-in for Google Mobile Ads (not the real SDK): banner sizes; the placeholder banner is
// always full width and 50dp tall.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
