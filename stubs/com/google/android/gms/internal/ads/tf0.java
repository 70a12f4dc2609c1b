// Stand-in for the ads SDK's toString helper (shrunk name tf0; the ads SDK is not served here): a class name and a chain of values from d.
package com.google.android.gms.internal.ads;

public class tf0 {
    public final String name;
    public final m1.a_2 c = new m1.a_2(null);
    public Object d = c;

    public tf0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        String separator = "";
        for (m1.a_2 entry = c.u; entry != null; entry = entry.u) {
            builder.append(separator).append(entry.t);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
