// Stand-in for an app-measurement script function (shrunk name a0_2; Firebase Analytics is not served here).
package com.google.android.gms.internal.measurement;

public interface a0_2 {
    scripting.Scope c(o_2 value);
}
