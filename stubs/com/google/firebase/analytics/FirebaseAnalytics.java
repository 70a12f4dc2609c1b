// Stand-in for Firebase Analytics (not served here): the service it talks to.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.d2_2;

public final class FirebaseAnalytics {
    public final d2_2 a = new d2_2();
}
