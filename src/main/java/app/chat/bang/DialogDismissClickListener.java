package app.chat.bang;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
	public final TalkListFragment owner;
	
	public DialogDismissClickListener(TalkListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Dialog authDialog = this.owner.authDialog;
		if (authDialog != null) {
			authDialog.dismiss();
		}
	}
}
