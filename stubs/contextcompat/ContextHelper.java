// Stand-in for the Context helper (androidx ContextCompat) the Kakao SDK's custom-tab code uses.
package contextcompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ContextHelper {
    public static final Object lock = new Object();

    public static final class ActivityStarter {

        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
