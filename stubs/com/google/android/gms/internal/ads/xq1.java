// Stand-in for the ads SDK's future callback (shrunk name xq1; the ads SDK is not served here): a value, or a failure.
package com.google.android.gms.internal.ads;

public interface xq1 {
    void a(Object value);

    void j(Throwable error);
}
