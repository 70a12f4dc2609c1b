// Stand-in for an ads-SDK adapter config (shrunk name vs; the ads SDK is not served here): adapter names a, config id g.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class vs {
    public final List a = new ArrayList();
    public String g;
}
