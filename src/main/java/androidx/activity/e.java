package androidx.activity;

// The app's own URL join: the builder's text, then a and b.
public final class e {
    private e() {
    }

    public static String j(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
