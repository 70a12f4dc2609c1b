package androidx.activity;

import kr.welnotix.thai.activity.StartTActivity;

// The app's own dispatcher under a library package name: new l_2(kind, owner) posted as a Runnable.
public final class l_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public l_2(int kind, Object owner) {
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
