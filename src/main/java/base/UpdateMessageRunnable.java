package base;

import android.app.AlertDialog;
import android.text.Html;

import app.ui.MarketLinkListener;
import app.ui.StartExitListener;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.StartTActivity;

// The start screen's dispatcher: new UpdateMessageRunnable(kind, owner) run on the UI thread.
public final class UpdateMessageRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public UpdateMessageRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: // update available or required: store page, or go on / finish
                StartTActivity.InitTask task = (StartTActivity.InitTask) owner;
                new AlertDialog.Builder(task.outer).setTitle(R.string.info_update_title)
                        .setMessage(Html.fromHtml(task.outer.updateMessage)).setCancelable(false)
                        .setPositiveButton(R.string.confirm, new MarketLinkListener(task))
                        .setNegativeButton(R.string.cancel, new StartExitListener(task)).show();
                break;
        }
    }
}
