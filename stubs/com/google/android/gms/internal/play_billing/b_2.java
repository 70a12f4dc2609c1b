// Stand-in for Play Billing's internal immutable list over an array (shrunk name play_billing.b_2); w is the empty one.
package com.google.android.gms.internal.play_billing;

public final class b_2<E> extends d4_2<E> {
    public static final b_2 w = new b_2<>(new Object[0]);

    private final Object[] items;

    b_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
