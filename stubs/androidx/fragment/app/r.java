// Stand-in for the Kakao SDK's shrunk (response, error) callback of an API call (name androidx.fragment.app.r;
// the Kakao SDK is not served here).
package androidx.fragment.app;

public abstract class r {
    public abstract void l(Object response, Throwable error);
}
