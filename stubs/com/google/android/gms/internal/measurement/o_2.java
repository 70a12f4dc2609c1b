// Stand-in for an app-measurement script value (shrunk name o_2; Firebase Analytics is not served here).
package com.google.android.gms.internal.measurement;

public class o_2 {
}
