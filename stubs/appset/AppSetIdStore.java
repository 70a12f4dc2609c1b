// Stand-in for the app set id store (the app set SDK is not served here): its context, and when the id was last used.
package appset;

import android.content.Context;

public class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static void markUsed(Context context) {
        context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit();
    }
}
