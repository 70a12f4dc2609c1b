// Stand-in for an ads-SDK cipher parameters (shrunk name du1; the ads SDK is not served here): key size and variant.
package com.google.android.gms.internal.ads;

public class du1 {
    public final Integer keySize;
    public final cu1 variant;

    public du1(Integer keySize, cu1 variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
