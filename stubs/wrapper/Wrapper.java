// Stand-in for play-services' object wrapper as the ads SDK names it (the ads SDK is not served here).
package wrapper;

public final class Wrapper<T> {
    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
