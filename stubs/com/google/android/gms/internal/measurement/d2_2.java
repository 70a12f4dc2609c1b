// Stand-in for an app-measurement internal (shrunk name d2_2) that reflect.wrapper.MemberWrapper holds.
package com.google.android.gms.internal.measurement;

public class d2_2 {
}
