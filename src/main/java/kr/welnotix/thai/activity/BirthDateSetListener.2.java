package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class BirthDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    public final ProfileTEdit editor;

    public BirthDateSetListener(ProfileTEdit profileTEdit) {
        super();
        editor = profileTEdit;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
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
            ProfileTEdit profileEdit = editor;
            profileEdit.birthText.setText(selectedDate);
            if (AppUtils.isNetworkAvailable(profileEdit)) {
                profileEdit.new ProfileUpdateTask().execute(new String[]{"birth", selectedDate});
            } else {
                new AlertDialog.Builder(editor).setTitle(R.string.infor).setMessage(R.string.internet).setPositiveButton(R.string.confirm, new DateErrorDismissListener()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
