// Stand-in for play-services' sign-in coordinator (its shrunk internals are not served here): its callback, scopes and the served sign-in client builder.
package api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.zad;
import java.util.Set;

public class ActivityTracker {
    public static final Api.AbstractClientBuilder clientBuilder = zad.zac;
    public SignInCallback callback;
    public Set<Scope> scopes;
    public final Client client = new Client();

    public static final class Client {
        public boolean connected;

        public void disconnect() {
            connected = false;
        }
    }
}
