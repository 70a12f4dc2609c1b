/*
 * Validates an email typed into a field before starting the activity's SendMailTask. The length
 * must be 4 to 30 characters, and the text must match Android's EMAIL_ADDRESS pattern. Each
 * failure shows a dialog whose confirm button puts focus back on the field. A passing address is
 * sent only when the network check succeeds.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;

public final class EmailCheckListener implements View.OnClickListener {
    public final ChatTActivity activity;
    public final EditText text;

    public EmailCheckListener(ChatTActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {//메일 중복체크
        // This local String shadows the EditText field of the same name, which is why the dialog
        // callbacks reach the field as EmailCheckListener.this.text.
        String text = TextUtil.getText(this.text);
        AlertDialog.Builder alert;
        // Bounds are inclusive: 4 and 30 characters pass, while 3 or 31 fail, and the dialog
        // appends the current length.
        if (text.length() < 4 || text.length() > 30) {
            alert = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage((activity.getString(R.string.info_4_20) + " ") + String.format(activity.getString(R.string.now_length), text.length() + ""));
            alert.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    EmailCheckListener.this.text.requestFocus();
                }
            }).show();
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            alert = new AlertDialog.Builder(ChatTActivity.instance).setTitle(R.string.infor).setMessage(activity.getString(R.string.mail_wrong));
            alert.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    EmailCheckListener.this.text.requestFocus();
                }
            }).show();
        } else {
            if (AppUtils.isNetworkAvailable(activity)) {
                // The task receives the fixed first element "name" followed by the address.
                activity.new SendMailTask().execute(new String[]{"name", text});
            } else {
                alert = new AlertDialog.Builder(activity).setTitle(R.string.infor).setMessage(R.string.internet);
                alert.setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        }
    }
}
