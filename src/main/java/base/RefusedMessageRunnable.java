package base;

import android.app.AlertDialog;

import app.ui.StartFinishListener;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.StartTActivity;

// The start screen's dispatcher: new RefusedMessageRunnable(kind, owner) run on the UI thread.
public final class RefusedMessageRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public RefusedMessageRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: // start.php refused (success 0): its message, then finish
                StartTActivity.InitTask task = (StartTActivity.InitTask) owner;
                new AlertDialog.Builder(task.outer).setMessage(task.outer.message)
                        .setCancelable(false).setPositiveButton(R.string.confirm, new StartFinishListener(task)).show();
                break;
        }
    }
}
