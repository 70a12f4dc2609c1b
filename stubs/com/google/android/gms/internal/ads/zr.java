// Stand-in for the ads SDK's JavaScript engine callback (shrunk name zr; the ads SDK is not served here): d() tells of a failure.
package com.google.android.gms.internal.ads;

public class zr {
    public boolean failed;

    public void d() {
        failed = true;
    }
}
