// Stand-in for the Bundle helper (androidx BundleCompat) the Kakao SDK's custom-tab code uses.
package bundlecompat;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleHelper {

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
