// Stand-in for play-services' object wrapper as another SDK piece names it.
package wrap;

public final class Wrapper<T> {
    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
