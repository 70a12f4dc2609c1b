/*
 * Clears the system clipboard text when clicked, getting the clipboard service through the static
 * ChatTActivity instance, which must already be set.
 */
package kr.welnotix.thai.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public final class ClearClipboardListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) ChatTActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("");
    }
}
