// Stand-in for Play Billing's BillingResult (the Play Billing Library is not served here); one class with c_2.
package com.android.billingclient.api;

public class BillingResult extends c_2 {

    public BillingResult() {
    }

    public BillingResult(int code, String message) {
        a = code;
        b = message;
    }
}
