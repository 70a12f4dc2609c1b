// Stand-in for the ads SDK's web view holder (shrunk name pr; the ads SDK is not served here): s.s is the web view.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public class pr {
    public final Holder s = new Holder();

    public static final class Holder {
        public WebView s;
    }
}
