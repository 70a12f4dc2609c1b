// Stand-in for an ads-SDK internal (shrunk name po0): an entry of the lists that oo0 copies.
package com.google.android.gms.internal.ads;

public class po0 {
}
