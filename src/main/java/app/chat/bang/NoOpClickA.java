package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickA implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
