// Stand-in for the ads SDK's shrunk set helper (name androidx.lifecycle.e0_2; the ads SDK is not served here): one listener on its executor.
package androidx.lifecycle;

import com.google.android.gms.internal.ads.wj0;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class e0_2 {
    public static Set v(Object listener, Executor executor) {
        return Collections.singleton(new wj0(listener, executor));
    }
}
