/*
 * Button listener for the dialog about too short a report; it moves focus back to the input field
 * of the activity held by the given SubmitClickListener.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

public final class ReportFocusListener implements DialogInterface.OnClickListener {
	
	// Constructor parameter.
	public final SubmitClickListener submitListener;

	// Constructor.
	public ReportFocusListener(SubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Put cursor on the text field.
		submitListener.report.contentsInput.requestFocus();
	}
}
