/*
 * Handles a dialog button by finishing the owning BangFragment's activity unless its openApp is
 * exactly "Y". openApp must be non-null because equals is called on it.
 */
package app.chat.bang;

public final class FinishOnCloseClick implements android.content.DialogInterface.OnClickListener {
    public final BangFragment.ListTask owner;

    public FinishOnCloseClick(BangFragment.ListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (!this.owner.fragment.openApp.equals("Y")) {
            this.owner.fragment.getActivity().finish();
        }
    }
}
