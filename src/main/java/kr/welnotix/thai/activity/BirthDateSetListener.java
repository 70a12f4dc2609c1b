package kr.welnotix.thai.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	public final BirthPickerClickListener pickerListener;

	public BirthDateSetListener(
			BirthPickerClickListener pickerListener) {
		this.pickerListener = pickerListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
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
}
