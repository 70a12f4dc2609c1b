// Stand-in for an ads-SDK callback that hands on to another with a value (the ads SDK is not served here).
package callbacks;

import com.google.android.gms.internal.ads.n3_2;

public class ForwardingCallback implements n3_2 {
    public final n3_2 delegate;
    public final Object value;

    public ForwardingCallback(n3_2 delegate, Object value) {
        this.delegate = delegate;
        this.value = value;
    }
}
