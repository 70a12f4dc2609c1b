package app.chat.bang;

import android.content.DialogInterface;

// Closes the activity unless openApp is "Y"
public final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
    public final TalkListFragment.TalkPageLoader memberTask;

    public FinishActivityListener(TalkListFragment.TalkPageLoader memberTask) {
        this.memberTask = memberTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.memberTask.fragment.openApp.equals("Y")) {
            this.memberTask.fragment.getActivity().finish();
        }
    }
}
