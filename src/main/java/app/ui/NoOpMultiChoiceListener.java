/*
 * Multi-choice dialog listener that ignores every check and uncheck event.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
	}
}
