// Stand-in for app-measurement's service client (shrunk name f5.u4_2; Firebase Analytics is not served here): the service it lost.
package f5;

import android.content.ComponentName;

public class u4_2 {
    public ComponentName disconnected;

    public static void z(u4_2 client, ComponentName name) {
        client.disconnected = name;
    }
}
