package app.chat.bang;

/*
 * Posted to the swipe refresh layout once the view is created; does nothing.
 */
public final class StartRefreshRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
