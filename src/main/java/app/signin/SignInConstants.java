/*
 * Holds the sign-in client key, created once when the class is first loaded.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInConstants {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY;

    static {
        CLIENT_KEY = new Api.ClientKey<>();
        // The builder and the two scopes are constructed and then discarded; only CLIENT_KEY is
        // kept.
        new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
