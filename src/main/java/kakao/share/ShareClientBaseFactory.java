/*
 * Supplies the lazy ShareClientBase instance; each invoke builds a new one through the int
 * constructor.
 */
package kakao.share;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShareClientBaseFactory extends Lambda implements Function0 {
    public static final ShareClientBaseFactory INSTANCE = new ShareClientBaseFactory();

    public ShareClientBaseFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ShareClientBase(0);
    }
}
