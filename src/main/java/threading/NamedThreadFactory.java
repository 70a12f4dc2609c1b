package threading;

import concurrency.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that gives every thread it creates the same name and wraps each task in a
 * {@link SafeRunnable} before handing it to the default thread factory.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.delegate.newThread(new SafeRunnable(r));
        thread.setName(this.name);
        return thread;
    }
}
