package app.signin;

public interface SignInClient extends l4.a_2.e {
    void onSignInResult(h5.e result);
    void onDisconnected();
}
