// Stand-in for the Kotlin lazy value the Kakao SDK keeps its clients in, made from an initializer function (the
// Kakao SDK is not served here).
package core;

import kotlin.jvm.functions.Function0;

public class LazyValue<T> extends lazyvalue.LazyValue<T> {
    private final Function0<T> initializer;

    public LazyValue(Function0<T> initializer) {
        this.initializer = initializer;
    }

    @Override
    protected T create() {
        return initializer.invoke();
    }
}
