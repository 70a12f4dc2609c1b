package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickG implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
