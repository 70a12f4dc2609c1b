// Stand-in for app-measurement's settings (shrunk name f5.e; Firebase Analytics is not served here): the store v and a flag's value for an app.
package f5;

public class e {
    public s2_2 v = new s2_2();

    public Object t(String appId, i1_2 flag) {
        return flag.a(appId == null ? null : v.x(appId, flag.a));
    }
}
