// Stand-in for the string-joining helper the ads SDK's shrinker shares with the app (shrunk name internal.ads.bh).
package com.google.android.gms.internal.ads;

public final class bh {

    /** A builder holding a followed by b. */
    public static StringBuilder c(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
