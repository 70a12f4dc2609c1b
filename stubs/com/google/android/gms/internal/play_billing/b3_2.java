// Stand-in for Play Billing's internal log entry (shrunk name play_billing.b3_2), made by a.a_2.
package com.google.android.gms.internal.play_billing;

public final class b3_2 {
    public final int reason;
    public final int api;
    public final int responseCode;

    public b3_2(int reason, int api, int responseCode) {
        this.reason = reason;
        this.api = api;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "reason " + reason + ", api " + api + ", response " + responseCode;
    }
}
