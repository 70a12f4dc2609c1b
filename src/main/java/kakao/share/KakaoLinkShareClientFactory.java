/*
 * Supplies the lazy KakaoLinkShareClient instance; each invoke builds a new client through the int
 * constructor.
 */
package kakao.share;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class KakaoLinkShareClientFactory extends Lambda implements Function0 {
    public static final KakaoLinkShareClientFactory INSTANCE = new KakaoLinkShareClientFactory();

    public KakaoLinkShareClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new KakaoLinkShareClient(0);
    }
}
