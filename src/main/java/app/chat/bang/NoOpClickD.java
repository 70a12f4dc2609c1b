package app.chat.bang;

import android.content.DialogInterface;

public final class NoOpClickD implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
