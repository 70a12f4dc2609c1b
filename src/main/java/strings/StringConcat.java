package strings;

// The app's own string joins: a temp-file name from prefix, time and suffix; a flag or send URL put together on a
// builder; a message line and its break to go on with.
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static StringBuilder builder(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
