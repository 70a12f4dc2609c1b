package app.chat.bang;

import android.content.DialogInterface;

public final class ErrorOkListener implements DialogInterface.OnClickListener {
	public ErrorOkListener() {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
