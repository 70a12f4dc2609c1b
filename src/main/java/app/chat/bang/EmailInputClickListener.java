package app.chat.bang;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

// Validates the entered e-mail address, then starts EmailCheckTask
public final class EmailInputClickListener implements android.view.View.OnClickListener {
    public final TalkListFragment activity;
    public final EditText emailInput;

    public EmailInputClickListener(TalkListFragment talkListFragment, EditText editText) {
        this.activity = talkListFragment;
        this.emailInput = editText;
    }

    @Override
    public final void onClick(View view) {
        String userName = app.ui.TextUtil.getText(emailInput);

        if (userName.length() < 4 || userName.length() > 30) {
            new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(activity.getString(R.string.info_4_20) + " " + String.format(activity.getString(R.string.now_length), userName.length()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            emailInput.requestFocus();
                        }
                    }).show();
            return;
        }

        if (android.util.Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
            if (AppUtils.isNetworkAvailable(TalkListFragment.appContext)) {
                activity.new SendMailTask().execute("name", userName);
            } else {
                new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                        .setTitle(R.string.infor)
                        .setMessage(R.string.internet)
                        .setPositiveButton(R.string.confirm, new NoOpDialogListener()).show();
            }
        } else {
            new android.app.AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(activity.getString(R.string.mail_wrong))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            emailInput.requestFocus();
                        }
                    }).show();
        }
    }
}
