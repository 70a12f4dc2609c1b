// Stand-in for the Kakao SDK's result callback (a Kotlin (result, error) function; the Kakao SDK is not served here).
package callback;

public interface ResultCallback {
    Object onResult(Object result, Object error);
}
