/*
 * Builds the share client on the shared REST client, ApiFactory.kapi. The constructor first checks
 * that KakaoLinkApi is a non-generic interface, including all the interfaces it extends. When
 * eager validation is on, it loads each abstract method up front. It then creates a dynamic proxy
 * that routes every KakaoLinkApi call to a ServiceProxyHandler. The proxy is paired with the lazy
 * KakaoLinkShareClient instance used for the share intent.
 */
package kakao.share;

import api.ApiFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import rest.Platform;
import rest.RestClient;
import rest.ServiceProxyHandler;

public final class KakaoTalkShareClient {
    public static final Lazy lazyInstance;
    public final KakaoLinkApi shareApi;
    public final KakaoLinkShareClient shareIntentClient;

    static {
        lazyInstance = LazyKt.lazy(KakaoTalkShareClientFactory.INSTANCE);
    }

    public KakaoTalkShareClient(int i) {
        RestClient restClient = ApiFactory.kapi.getValue();
        restClient.getClass();
        // A class instead of an interface fails here, because a dynamic proxy can only implement
        // interfaces.
        if (!KakaoLinkApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject generic service interfaces, including inherited ones.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(KakaoLinkApi.class);
        // Breadth-first walk over KakaoLinkApi and every interface above it; the first type with
        // type parameters stops construction with an IllegalArgumentException that names where it
        // was found.
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != KakaoLinkApi.class) {
                    builder.append(" which is an interface of ");
                    builder.append(KakaoLinkApi.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // With eager validation, a method definition problem shows up here at construction instead
        // of on the first call.
        if (restClient.validateEagerly) {
            Platform platform = Platform.INSTANCE;
            for (Method method : KakaoLinkApi.class.getDeclaredMethods()) {
                // Default methods, when the platform supports them, and static methods are
                // skipped, since they have their own bodies and are not sent as requests.
                if (!(platform.hasDefaultMethods && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    restClient.loadServiceMethod(method);
                }
            }
        }
        // Every call on the proxy goes to ServiceProxyHandler, which is built with restClient.
        Object proxy = Proxy.newProxyInstance(KakaoLinkApi.class.getClassLoader(), new Class[]{KakaoLinkApi.class}, new ServiceProxyHandler(restClient));
        Intrinsics.checkNotNullExpressionValue(proxy, "ApiFactory.kapi.create(ShareApi::class.java)");
        KakaoLinkApi api = (KakaoLinkApi) proxy;
        // Getting this value creates the KakaoLinkShareClient on first use, so that constructor's
        // SdkContext check also applies here.
        KakaoLinkShareClient intentClient = (KakaoLinkShareClient) KakaoLinkShareClient.lazyInstance.getValue();
        Intrinsics.checkNotNullParameter(intentClient, "kakaotalkShareIntentClient");
        this.shareApi = api;
        this.shareIntentClient = intentClient;
    }

    public KakaoTalkShareClient() {
        this(0);
    }
}
