// Stand-in for play-services' sign-in callback (sign-in is not served here).
package api;

public interface SignInCallback {
}
