/*
 * First step of logout. A click shows a confirmation dialog built on the static
 * ConfigTActivity.instance, with confirm going to LogoutConfirmListener and cancel to
 * NoOpDialogListener. The stored activity is kept for LogoutConfirmListener, which uses it to
 * start the logout.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.R;

public final class LogoutClickListener implements View.OnClickListener {

    public final ConfigTActivity activity;

    public LogoutClickListener(ConfigTActivity activity) {
        this.activity = activity;
    }
    @Override
    final public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConfigTActivity.instance);
        builder.setTitle(R.string.user_out_ok);
        builder.setMessage(R.string.user_out_word);
        builder.setPositiveButton(R.string.confirm,
                new LogoutConfirmListener(this));
        builder.setNegativeButton(R.string.cancel,
                new NoOpDialogListener());
        builder.show();
    }
}
