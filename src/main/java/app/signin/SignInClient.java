/*
 * Client contract that adds callbacks for a sign-in result and for disconnection.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zak;

public interface SignInClient extends Api.Client {
    void onSignInResult(zak result);
    void onDisconnected();
}
