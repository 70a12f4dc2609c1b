package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final SignInClientKey CLIENT_KEY;

    static {
        CLIENT_KEY = new SignInClientKey();
        new SignInClientBuilder();
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
