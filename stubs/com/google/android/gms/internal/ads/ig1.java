// Stand-in for the ads SDK's open-measurement session of a view (shrunk name ig1; the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.view.View;

public class ig1 {
    public View view;

    public void c(View view) {
        this.view = view;
    }
}
