// Stand-in for Play Billing's internal log-entry factory (shrunk name a.a_2).
package a;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.b3_2;

public final class a_2 {

    /** A log entry for a call (api) that failed for a reason with a result. */
    public static b3_2 B(int reason, int api, c_2 result) {
        return new b3_2(reason, api, result.a);
    }

    /** A log entry for a call (api) that went through. */
    public static b3_2 D(int api) {
        return new b3_2(0, api, 0);
    }
}
