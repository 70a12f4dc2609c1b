/*
 * Overwrites the system clipboard with an empty string when the attached view is clicked, using
 * the activity held statically by TalkThumbFragment to reach the clipboard service.
 */
package app.chat.bang;

import android.content.ClipboardManager;
import android.view.View;

/*
Clipboard clear action listener.
*/
public final class ClipboardClearListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) TalkThumbFragment.activity.getSystemService("clipboard");
        clipboardManager.setText("");
    }
}
