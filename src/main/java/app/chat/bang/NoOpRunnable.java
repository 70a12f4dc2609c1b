/*
 * Provides a Runnable whose run method returns at once and does nothing.
 */
package app.chat.bang;

// Empty Runnable
public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {}
}
