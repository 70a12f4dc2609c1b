/*
 * Opens the birth-date picker for the ProfileT2 signup step, starting on the date already held in
 * its birthDate or on a fixed default. Choices run from 1950-01-01 through December 31 of the year
 * eighteen years before the current year. The result comes back through a BirthDateSetListener
 * built on this listener, which writes it into the same ProfileT2.
 */
package kr.welnotix.thai.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class BirthPickerClickListener implements View.OnClickListener {
	public final ProfileT2 profile;
	
	public BirthPickerClickListener(ProfileT2 profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		int year = 1990;
		int month = 07-1;
		int day = 15;
		
		Calendar cal = Calendar.getInstance();
		if(profile.birthDate.equals("")) {
			year = 1990;
			month = 07-1;
			day = 15;
		} else {
			// birthDate must be in yyyy-MM-dd form: 1990-07-15 gives year 1990, month 7-1=6
			// because Calendar months start at zero, and day 15.
			year = Integer.valueOf(profile.birthDate.substring(0, 4));
			month = Integer.valueOf(profile.birthDate.substring(5, 7))-1;
			day = Integer.valueOf(profile.birthDate.substring(8, 10));
		}
		
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
	
		// The context is ProfileT2.instance, so ProfileT2.onCreate must have set that static
		// before any click.
		@SuppressWarnings("deprecation")
		DatePickerDialog dialog = new DatePickerDialog(
			ProfileT2.instance,
			android.R.style.Theme_Holo_Light_Dialog_MinWidth,
			new BirthDateSetListener(this),
			cal.get(Calendar.YEAR),
			cal.get(Calendar.MONTH),
			cal.get(Calendar.DAY_OF_MONTH));
		
		Calendar minCal = Calendar.getInstance();
		Calendar maxCal = Calendar.getInstance();
		int maxYear =  Calendar.getInstance().get(Calendar.YEAR) - 18;
		
		minCal.set(1950, Calendar.JANUARY, 1);
		dialog.getDatePicker().setMinDate(minCal.getTime().getTime());
		maxCal.set(maxYear, Calendar.DECEMBER, 31);
		dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
		dialog.getDatePicker().setCalendarViewShown(false);
		
		//set background transparent of dialog
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setTitle("생일");
		dialog.setCancelable(false);
		dialog.show();
		
	}
}
