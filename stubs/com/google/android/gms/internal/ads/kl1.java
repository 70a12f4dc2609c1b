// Stand-in for an ads-SDK internal (shrunk name kl1): a function from one value to another.
package com.google.android.gms.internal.ads;

public interface kl1 {
    Object apply(Object value);
}
