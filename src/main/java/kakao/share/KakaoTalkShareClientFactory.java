package kakao.share;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the lazy KakaoTalkShareClient instance; each invoke builds a new client through the int
 * constructor.
 */
public final class KakaoTalkShareClientFactory extends Lambda implements Function0 {
    public static final KakaoTalkShareClientFactory INSTANCE = new KakaoTalkShareClientFactory();

    public KakaoTalkShareClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new KakaoTalkShareClient(0);
    }
}
