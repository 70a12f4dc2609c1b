// Stand-in for the ads SDK's JavaScript engine (shrunk name xr; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class xr {
    public boolean released;

    public void g() {
        released = true;
    }
}
