package app.chat.bang;

import android.view.View;

public final class DismissOtherDialogListener implements View.OnClickListener {
    public final TalkThumbFragment fragment;

    public DismissOtherDialogListener(TalkThumbFragment fragment) {
        this.fragment = fragment;
    }

    @Override     public final void onClick(View view) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
