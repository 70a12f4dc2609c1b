// Stand-in for the ads SDK's adapter settings (shrunk name ws; the ads SDK is not served here): its configs a.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class ws {
    public final List a = new ArrayList();
}
