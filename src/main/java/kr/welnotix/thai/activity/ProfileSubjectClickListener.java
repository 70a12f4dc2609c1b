/*
 * Saves the profile's subject field. The spinner's selected position is mapped to a code in
 * profileEdit.subjectCodes and sent under key "subject" through a ProfileFieldSaveTask, or an
 * internet alert is shown when no network is available.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ProfileSubjectClickListener implements View.OnClickListener {
    private final ProfileTEdit profileEdit;
    private final Spinner spinner;

    public ProfileSubjectClickListener(ProfileTEdit profileEdit, Spinner spinner) {
        this.profileEdit = profileEdit;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        // 스피너에 선택되었던 값을 변수에 대입
        String edit_sub = this.profileEdit.subjectCodes.get(this.spinner.getSelectedItemPosition());
        // 네트워크 확인 후 업데이트
        AlertDialog.Builder builder;
        // There is no placeholder check here, so the code at position 0 is saved like any other;
        // subjectCodes must line up index by index with the spinner items.
        if (AppUtils.isNetworkAvailable(this.profileEdit))
            this.profileEdit.new ProfileFieldSaveTask().execute("subject", edit_sub);
        else {
            builder = new AlertDialog.Builder(this.profileEdit).setTitle(R.string.infor).setMessage(R.string.internet);
            builder.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
