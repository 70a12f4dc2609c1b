/*
 * On click, gets the clipboard service through TalkListFragment's static appContext and overwrites
 * the clipboard text with an empty string.
 */
package app.chat.bang;

import android.content.ClipboardManager;
import android.view.View;

public final class ClearClipboardListener implements View.OnClickListener {
    @Override public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) TalkListFragment.appContext.getSystemService("clipboard");
        clipboard.setText("");
    }
}
