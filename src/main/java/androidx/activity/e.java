package androidx.activity;

// The app's own string join (builder + a + b), as the flag and send URLs are put together.
public final class e {
    private e() {
    }

    public static String j(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
