// Stand-in for the ads SDK's bundled media player's delegate (shrunk name oa2; the ads SDK is not served here): its player s and the player's analytics s.p.
package com.google.android.gms.internal.ads;

public class oa2 extends wd2 {
    public final Player s = new Player();

    public static final class Player {
        public final wc2 p = new wc2();
    }
}
