package app.chat.bang;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public CancelClickListener() {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
