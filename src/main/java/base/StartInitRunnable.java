package base;

import kr.welnotix.thai.activity.StartTActivity;

// The start screen's dispatcher: new StartInitRunnable(kind, owner) posted as a Runnable.
public final class StartInitRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public StartInitRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: // start screen: the start-up work (blocking server call) off the main thread
                StartTActivity activity = (StartTActivity) owner;
                new Thread(activity.new InitTask()).start();
                break;
        }
    }
}
