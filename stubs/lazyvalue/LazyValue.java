// Stand-in for the Kotlin lazy value the Kakao SDK keeps its clients in (the Kakao SDK is not served here).
package lazyvalue;

public abstract class LazyValue<T> {
    private T value;

    protected abstract T create();

    public synchronized T getValue() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
