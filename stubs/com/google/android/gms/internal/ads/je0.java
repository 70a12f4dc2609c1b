// Stand-in for an ads-SDK pending request (shrunk name je0; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

public class je0 {
}
