package com.google.android.gms.internal.ads;

// The app's own string builder start (a message line and its break), kept under the name the chat screen uses.
public final class bh {
    private bh() {
    }

    public static StringBuilder c(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
