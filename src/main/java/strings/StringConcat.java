package strings;

// The app's own string join (a temp-file name from prefix, time and suffix).
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
