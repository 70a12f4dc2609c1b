// Stand-in for the ads SDK's JavaScript engine failure (shrunk name ds; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class ds extends Exception {
    public ds(String message) {
        super(message);
    }
}
