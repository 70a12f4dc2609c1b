// Stand-in for Play Billing's BillingResult under its shrunk name c_2 (the Play Billing Library is not served here).
package com.android.billingclient.api;

public class c_2 {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable, ... */
    public int a;
    /** Debug message. */
    public String b;
}
