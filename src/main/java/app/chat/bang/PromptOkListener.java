package app.chat.bang;

import android.content.DialogInterface;

public final class PromptOkListener implements DialogInterface.OnClickListener {
	public PromptOkListener() {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
