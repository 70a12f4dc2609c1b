// Stand-in for the receiver-registering helper the Play Billing Library uses (shrunk name f7.j_2).
package f7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class j_2 {

    public static void e(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
