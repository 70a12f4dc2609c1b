// Stand-in for the ads SDK's provider as its factories take it (shrunk name s82; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public interface s82 extends k82 {
}
