/*
 * Handles the confirm button of a dialog raised by TalkListFragment.SendTalkTask by putting up an
 * email-entry dialog in place of the fragment's authDialog. The new dialog has no title and a
 * transparent window background. Cancel goes to DismissDialogListener, and submit goes to
 * EmailInputClickListener, which is handed the email EditText so it can read the entry.
 */
package app.chat.bang;

import android.graphics.Color;

import helper.ParamBuilder;
import kr.welnotix.thai.R;

public final class MailDialogOkClick implements android.content.DialogInterface.OnClickListener
{
    public final TalkListFragment.SendTalkTask owner;

    public MailDialogOkClick(TalkListFragment.SendTalkTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which)
    {
        TalkListFragment fragment = this.owner.listFragment;
        // The old dialog is dismissed first because authDialog is overwritten below, after which
        // it could no longer be closed through that field.
        if (fragment.authDialog != null) {
            fragment.authDialog.dismiss();
        }
        android.view.View dialogView = (android.widget.LinearLayout) android.view.View.inflate(app.chat.bang.TalkListFragment.appContext, R.layout.custom_dialog_mail, null);
        android.widget.EditText emailEdit = (android.widget.EditText) dialogView.findViewById(R.id.edtMessage);
        android.widget.Button cancelBtn = (android.widget.Button) dialogView.findViewById(R.id.bt_left);
        android.widget.Button submitBtn = (android.widget.Button) dialogView.findViewById(R.id.bt_right);
        cancelBtn.setOnClickListener(new DismissDialogListener(fragment));
        submitBtn.setOnClickListener(new EmailInputClickListener(fragment, emailEdit));
        fragment.authDialog = new android.app.Dialog(app.chat.bang.TalkListFragment.appContext);
        fragment.authDialog.setCancelable(true);
        // Window features must be requested before setContentView, or Android throws.
        fragment.authDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, fragment.authDialog.getWindow());
        fragment.authDialog.setContentView(dialogView);
        fragment.authDialog.show();
    }
}
