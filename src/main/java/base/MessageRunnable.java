/*
 * Runs one UI action chosen by kind, with owner cast to the type that kind expects. Only kind 2
 * has a case, and any other kind does nothing.
 */
package base;

import android.app.AlertDialog;

import app.ui.StartFinishListener;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.StartTActivity;

// The app's own dispatcher: new MessageRunnable(kind, owner) run on the UI thread.
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public MessageRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: // start.php gave no answer
                // For kind 2 the owner must be a StartTActivity.InitTask, or the cast throws. Its
                // outer activity hosts the non-cancelable alert, whose confirm button goes to
                // StartFinishListener.
                StartTActivity.InitTask task = (StartTActivity.InitTask) owner;
                new AlertDialog.Builder(task.outer).setTitle(R.string.infor).setMessage(R.string.internet_nogood)
                        .setCancelable(false).setPositiveButton(R.string.confirm, new StartFinishListener(task)).show();
                break;
        }
    }
}
