// Stand-in for the Kakao SDK's REST client (Retrofit; the Kakao SDK and its API host can't be had here): it checks
// that a service method carries an HTTP annotation. Retrofit keeps validateEagerly and loadServiceMethod, which
// KakaoTalkShareClient reads as Retrofit.create does, package-private.
package rest;

import java.lang.reflect.Method;

import retrofit2.http.GET;

public final class RestClient {
    public boolean validateEagerly;

    public Method loadServiceMethod(Method method) {
        if (method.getAnnotation(GET.class) == null) {
            throw new IllegalArgumentException("HTTP method annotation is required on " + method.getName());
        }
        return method;
    }
}
