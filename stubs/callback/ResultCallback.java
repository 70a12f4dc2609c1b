// Stand-in for the Kakao SDK's result callback (a Kotlin (result, error) function; the Kakao SDK is not served here).
package callback;

import kotlin.jvm.functions.Function2;

public interface ResultCallback extends Function2 {
    Object onResult(Object result, Object error);

    @Override
    default Object invoke(Object result, Object error) {
        return onResult(result, error);
    }
}
