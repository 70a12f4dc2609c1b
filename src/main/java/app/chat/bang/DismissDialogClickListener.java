/*
 * Closes the friends fragment's talk dialog when the bound view is clicked.
 */
package app.chat.bang;

import android.view.View;

// Dismisses the fragment's talk dialog if it exists
public final class DismissDialogClickListener implements android.view.View.OnClickListener {
    public final FriendsFragment friendFragment;

    public DismissDialogClickListener(FriendsFragment friendsFragment) {
        this.friendFragment = friendsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The field can be null, so the check keeps dismiss from being called when no dialog has
        // been made.
        if (this.friendFragment.talkDialog != null) {
            this.friendFragment.talkDialog.dismiss();
        }
    }
}
