package app.chat.bang;

/** 아무 동작도 하지 않는 Runnable. */
public final class NoOpRunnable implements Runnable {
  @Override
  public final void run() {}
}
