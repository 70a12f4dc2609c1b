// Stand-in for Guava's ListenableFuture as the ads SDK names it (not on the build path).
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
