// Stand-in for play-services-basement's internal task wrapper used by its NamedThreadFactory: runs the task.
package concurrency;

public final class SafeRunnable implements Runnable {
    private final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
