/*
 * Checks a name typed into an EditText when a view is clicked, then submits it through the owning
 * TalkListFragment. The checks run in a fixed order: length first, then the allowed character set,
 * then network availability. The first check that fails shows an alert built on
 * TalkListFragment.appContext and stops. Only a name that passes all three starts the owner's
 * ProfileEditTask with the key "name" and the value.
 */
package app.chat.bang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.ui.TextUtil;
import util.AppUtils;
import kr.welnotix.thai.R;
import kr.welnotix.thai.activity.NoOpDialogListener;

public final class NameSubmitClickListener implements View.OnClickListener {

    public final TalkListFragment owner;
    public final EditText editText;

    public NameSubmitClickListener(TalkListFragment owner, EditText editText) {
        this.owner    = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {

        String name = TextUtil.getText(this.editText);

        // Both bounds are inclusive, so 4 and 20 characters pass and 3 or 21 fail. The message
        // adds the current length through the now_length format string.
        if (name.length() < 4 || name.length() > 20) {

            new AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(this.owner.getString(R.string.info_4_20) + " " + String.format(this.owner.getString(R.string.now_length), name.length()))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming returns focus to the field so the user can correct the
                            // name straight away.
                            NameSubmitClickListener.this.editText.requestFocus();
                        }
                    })
                    .show();
            return;
        }

        // The pattern is anchored and needs at least one character. It allows only ASCII letters,
        // digits and the listed punctuation, so "ab cd" fails on the space and any non-ASCII
        // letter fails too.
        String nCheck = "^[-!@#$%^&*()+=\\[\\]\\{}'\";:\\/?.,<>\\\\|~`_a-zA-Z0-9]+$";

        if (name.matches(nCheck) == false) {

            new AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(this.owner.getString(R.string.profile_name_reg))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NameSubmitClickListener.this.editText.requestFocus();
                        }
                    })
                    .show();
            return;
        }

        if (AppUtils.isNetworkAvailable(TalkListFragment.appContext)) {
            // ProfileEditTask is an inner class of the fragment, so it is created through the
            // owner instance with a key and value pair.
            this.owner.new ProfileEditTask().execute("name", name);
        }
        else {
            new AlertDialog.Builder(TalkListFragment.appContext)
                    .setTitle(R.string.infor)
                    .setMessage(R.string.internet)
                    .setPositiveButton(R.string.confirm, new NoOpDialogListener())
                    .show();
        }
    }
}
