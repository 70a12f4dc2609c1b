// Stand-in for the ads SDK's JavaScript engine factory (shrunk name as; the ads SDK is not served here): context b, script source c, version d.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class as {
    public Context b;
    public String c;
    public zzcag d;
}
