/*
 * A stateless kl1 function, shared through the single instance a. It returns a new list, so the
 * input list is never changed.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class oo0 implements kl1 {
    public static final oo0 a = new oo0();

    // Copies the list, leaving out null entries.
    @Override // com.google.android.gms.internal.ads.kl1
    public final Object apply(Object value) {
        // A null input list throws when its iterator is requested.
        List list = (List) value;
        ArrayList copy = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // A non-null element that is not a po0 throws ClassCastException here.
            po0 item = (po0) it.next();
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }
}
