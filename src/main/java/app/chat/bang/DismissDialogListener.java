/*
 * On click, dismisses the fragment's authDialog when one is held; if the field is null, the click
 * does nothing.
 */
package app.chat.bang;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final TalkListFragment fragment;

    public DismissDialogListener(TalkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.authDialog != null) {
            fragment.authDialog.dismiss();
        }
    }
}
