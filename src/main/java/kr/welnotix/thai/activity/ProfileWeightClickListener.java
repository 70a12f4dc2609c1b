/*
 * Saves the profile's weight field. A selection left on the spinner's position-0 placeholder is
 * rejected with a join_weight alert whose confirm refocuses the spinner. Otherwise the matching
 * weightCodes entry is sent under key "weight" through a ProfileFieldSaveTask when a network is
 * available, or an internet alert is shown.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import kr.welnotix.thai.R;
import util.AppUtils;

public final class ProfileWeightClickListener implements View.OnClickListener {
    private final ProfileTEdit profileEdit;
    private final Spinner spinner;

    public ProfileWeightClickListener(ProfileTEdit profileEdit, Spinner spinner) {
        this.profileEdit = profileEdit;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        // Looked up before the placeholder check, so weightCodes needs an entry for position 0
        // even though that code is never sent.
        String edit_weight = this.profileEdit.weightCodes.get(this.spinner.getSelectedItemPosition());

        if (String.valueOf(this.spinner.getItemAtPosition(0)).equals(String.valueOf(this.spinner.getSelectedItem()))) {
            new AlertDialog.Builder(ProfileTEdit.instance).setTitle(R.string.infor).setMessage(R.string.join_weight)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            spinner.requestFocus();
                        }
                    }).show();
            // Returning here keeps a placeholder selection from reaching the network check and the
            // save task.
            return;
        }
        // 네트워크 확인 후 업데이트
        AlertDialog.Builder builder;
        // Example: choosing the item at position 2 sends ("weight", weightCodes.get(2)).
        if (AppUtils.isNetworkAvailable(this.profileEdit))
            this.profileEdit.new ProfileFieldSaveTask().execute("weight", edit_weight);
        else {
            builder = new AlertDialog.Builder(this.profileEdit).setTitle(R.string.infor).setMessage(R.string.internet);
            builder.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
        }
    }
}
