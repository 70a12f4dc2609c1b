package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.text.Html;

import app.ui.MarketLinkListener;
import app.ui.StartExitListener;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.StartTActivity;

// The app's own dispatcher under a library package name: new m1_2(kind, owner) run on the UI thread.
public final class m1_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public m1_2(int kind, Object owner) {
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
