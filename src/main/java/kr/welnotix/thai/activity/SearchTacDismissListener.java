package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class SearchTacDismissListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        // No action on click.
    }
}
