// Stand-in for play-services' connection of a client after sign-in (sign-in is not served here): the account accessor and scopes it got, and the failure.
package api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;
import java.util.Set;

public class ConnectionCallback implements SignInCallback {
    public IAccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean ready;
    public final Client client = new Client();
    public ConnectionResult failure;

    public void onConnectionFailed(ConnectionResult result) {
        failure = result;
    }

    public static final class Client {
        public IAccountAccessor accessor;
        public Set<Scope> scopes;

        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            this.accessor = accessor;
            this.scopes = scopes;
        }
    }
}
