/*
 * Abstract serializable holder yielding a value and a kl1-mapped copy.
 */
package com.google.android.gms.internal.ads;

import java.io.Serializable;

public abstract class ll1 implements Serializable {
    public abstract Object b();

    public abstract ll1 a(kl1 function);
}
