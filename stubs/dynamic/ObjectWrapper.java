// Stand-in for play-services' object wrapper as the ads SDK makes it (the served one has no public constructor).
package dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
