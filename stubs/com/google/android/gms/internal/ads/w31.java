// Stand-in for an ads-SDK ad-load holder (shrunk name w31; the ads SDK is not served here): w.d.c is the listener told of a failure.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class w31 {
    public final Loader w = new Loader();

    public static final class Loader {
        public final Request d = new Request();
    }

    public static final class Request {
        public final Listener c = new Listener();
    }

    public static final class Listener {
        public zze failure;

        public void J(zze error) {
            failure = error;
        }
    }
}
