/*
 * Reached through the page loader's fragment reference. Any openApp value other than "Y",
 * including a different case such as "y", finishes the activity, and openApp must be non-null
 * because equals is called on it.
 */
package app.chat.bang;

import android.content.DialogInterface;

// Closes the activity unless openApp is "Y"
public final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
    public final TalkListFragment.TalkPageLoader pageLoader;

    public FinishActivityListener(TalkListFragment.TalkPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.pageLoader.fragment.openApp.equals("Y")) {
            this.pageLoader.fragment.getActivity().finish();
        }
    }
}
