// Stand-in for the Kakao SDK's REST service proxy (Retrofit; the Kakao API host can't be had here, so a call of
// the service fails).
package rest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ServiceProxyHandler implements InvocationHandler {
    private final RestClient client;

    public ServiceProxyHandler(RestClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        client.loadServiceMethod(method);
        throw new UnsupportedOperationException("the Kakao API host can't be had: " + method.getName());
    }
}
