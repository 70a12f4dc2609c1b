package app.chat.bang;

import android.content.DialogInterface;

public final class ConfirmOkListener implements DialogInterface.OnClickListener {
	public ConfirmOkListener() {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
