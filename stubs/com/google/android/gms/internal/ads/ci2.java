// Stand-in for the ads SDK's bundled media period (shrunk name ci2; the ads SDK is not served here): its seek map and state.
package com.google.android.gms.internal.ads;

public class ci2 {
    public f0_2 M;
    public Object F;
    public long N;
    public boolean T;
    public boolean O;
    public int P;
    public boolean J;
    public boolean prepared;
    public final Listener w = new Listener();

    public static final class Listener {
        public long duration;
        public boolean seekable;
        public boolean live;

        public void s(long duration, boolean seekable, boolean live) {
            this.duration = duration;
            this.seekable = seekable;
            this.live = live;
        }
    }

    public void s() {
        prepared = true;
    }
}
