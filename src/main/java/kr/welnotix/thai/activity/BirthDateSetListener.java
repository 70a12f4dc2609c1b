/*
 * Receives the date picked in a birth-date picker, formats it as yyyy-MM-dd and hands it to one of
 * two screens, chosen by which constructor built the listener. Built with a
 * BirthPickerClickListener, it writes the text and the birthDate field of that listener's
 * ProfileT2. Built with a ProfileTEdit, it shows the date and, when the network is up, starts that
 * editor's ProfileFieldSaveTask to save it.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final BirthPickerClickListener pickerListener;
	// set when the own profile editor (ProfileTEdit) opens the picker
	public final ProfileTEdit editor;

	public BirthDateSetListener(
			BirthPickerClickListener pickerListener) {
		this.pickerListener = pickerListener;
		this.editor = null;
	}

	public BirthDateSetListener(ProfileTEdit profileTEdit) {
		super();
		this.pickerListener = null;
		editor = profileTEdit;
	}

	/**
	 * Exactly one of editor and pickerListener is non-null, so the editor check routes the call.
	 * The month arrives zero-based, so month 2, day 5 of 1995 becomes 1995-03-05.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (editor != null) {
			onEditorDateSet(view, year, month, day);
			return;
		}
		try {
			String date = "";
			date += year + "-";
			date += ((month+1) < 10 ? "0" : "") + (month+1) + "-";
			date += (day < 10 ? "0" : "") + day;
			
			pickerListener.profile.birthText.setText(date);
			pickerListener.profile.birthDate = date;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// the profile editor saves the new birth date on the server
	private void onEditorDateSet(DatePicker view, int year, int month, int day) {
		try {
			String selectedDate = String.valueOf(year) + "-";
			if (month + 1 < 10) {
				selectedDate += "0";
			}
			selectedDate += String.valueOf(month + 1) + "-";
			if (day < 10) {
				selectedDate += "0";
			}
			selectedDate += String.valueOf(day);
			editor.birthText.setText(selectedDate);
			if (AppUtils.isNetworkAvailable(editor)) {
				editor.new ProfileFieldSaveTask().execute(new String[]{"birth", selectedDate});
			} else {
				new AlertDialog.Builder(editor).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
