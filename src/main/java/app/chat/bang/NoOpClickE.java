package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickE implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
