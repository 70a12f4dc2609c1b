/*
 * Handles the positive button of the dialog that confirms a report. If the network is available,
 * it starts PoliceTReport's SubmitReportTask with the reported user's id and the text that
 * SubmitClickListener stored. Otherwise it shows an information dialog whose button does nothing.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import util.AppUtils;
import kr.welnotix.thai.R;

public final class ConfirmSubmitListener implements DialogInterface.OnClickListener {
	
	// Constructor parameter.
	public final SubmitClickListener submitListener;

	// Constructor.
	public ConfirmSubmitListener(SubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(AppUtils.isNetworkAvailable(submitListener.report)) {
			// Network connection.
			PoliceTReport report = submitListener.report;
			// SubmitReportTask is an inner class, so it is created through this activity instance,
			// and it writes its results into that activity's fields.
			report.new SubmitReportTask().execute(report.reportedUserSno, report.content);
		}
		else {
			AlertDialog.Builder b = new AlertDialog.Builder(submitListener.report, android.R.style.Theme_DeviceDefault_Light_Dialog);
			b.setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
		}
	}
}
