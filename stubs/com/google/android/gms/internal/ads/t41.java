// Stand-in for an ads-SDK call with a callback (shrunk name t41; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface t41 {
    void f(Object target, n3_2 callback);
}
