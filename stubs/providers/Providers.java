// Stand-in for the ads SDK's default provider holder (the ads SDK is not served here).
package providers;

import com.google.android.gms.internal.ads.ep;

public final class Providers {
    public static final ep defaultProvider = new ep();
}
