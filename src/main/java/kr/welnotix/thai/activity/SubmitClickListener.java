/*
 * Handles the report screen's submit button. It copies the input into PoliceTReport.content, then
 * shows a warning if the text is shorter than two characters. Otherwise it shows a confirmation
 * whose positive button passes control to ConfirmSubmitListener.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import app.ui.TextUtil;
import kr.welnotix.thai.R;

public final class SubmitClickListener implements View.OnClickListener {
	
	public final PoliceTReport report;

	// Constructor.
	public SubmitClickListener(PoliceTReport report) {
		this.report = report;
	}

	@Override
	public final void onClick(View v) {
		// Read the entered report text.
		report.content = TextUtil.getText(report.contentsInput);
		
		AlertDialog.Builder b;
		
		// The check reads the field's text directly; "a" (length 1) gets the warning, and "ab"
		// gets the confirmation.
		if(report.contentsInput.getText().toString().length() < 2) {
			
			b = new AlertDialog.Builder(PoliceTReport.current, android.R.style.Theme_DeviceDefault_Light_Dialog)
				.setTitle(R.string.infor)
				.setMessage(R.string.singo2)
				.setPositiveButton(R.string.confirm, new ReportFocusListener(this));
		}
		else {
			
			b = new AlertDialog.Builder(PoliceTReport.current, android.R.style.Theme_DeviceDefault_Light_Dialog);
			b.setTitle(R.string.confirm);
			b.setMessage(R.string.singo3);
			b.setPositiveButton(R.string.confirm, new ConfirmSubmitListener(this))
					.setNegativeButton(R.string.cancel, new NoOpDialogListener());
		}
		b.show();
	}
}
