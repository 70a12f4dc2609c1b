// Stand-in for the ads SDK's native ad display (shrunk name em0; the ads SDK is not served here): data j and the open-measurement sessions of its views.
package com.google.android.gms.internal.ads;

import android.view.View;

public class em0 {
    public final im0 j = new im0();
    public mn0 value;

    public ig1 w(String partner, boolean video) {
        return new ig1();
    }

    public void s(View view, ig1 session) {
        session.c(view);
    }

    public void u(mn0 value) {
        this.value = value;
    }
}
