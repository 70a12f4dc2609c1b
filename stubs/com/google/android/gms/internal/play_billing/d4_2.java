// Stand-in for Play Billing's internal immutable list (shrunk name play_billing.d4_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class d4_2<E> extends AbstractList<E> {
    /** The iterator of an empty list. */
    public static final b4_2 t = new b4_2();
}
