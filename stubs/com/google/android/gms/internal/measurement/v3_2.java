// Stand-in for an app-measurement internal (Firebase Analytics is not served here), shrunk name v3_2: a batch's settings.
package com.google.android.gms.internal.measurement;

public class v3_2 {
}
