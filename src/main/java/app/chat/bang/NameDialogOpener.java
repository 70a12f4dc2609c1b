/*
 * Handles a dialog button click by replacing TalkThumbFragment's current dialog with a new dialog
 * built from the custom_dialog_name layout. The new dialog has no title and a transparent
 * background. Its left button gets a CloseDialogClickListener, and its right button gets a
 * NameSubmitListener, which validates and submits the typed name. The new dialog is kept in the
 * fragment's shared dialog field.
 */
package app.chat.bang;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import helper.ParamBuilder;
import kr.welnotix.thai.R;

public final class NameDialogOpener implements DialogInterface.OnClickListener {
    public final TalkThumbFragment.SendTalkTask holder;

    public NameDialogOpener(TalkThumbFragment.SendTalkTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TalkThumbFragment fragment = holder.fragment;

        // Closing the previous dialog before reassigning the field keeps only one dialog on
        // screen.
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }

        LinearLayout dialogLayout = (LinearLayout) View.inflate(TalkThumbFragment.activity, R.layout.custom_dialog_name, null);
        EditText nameInput = dialogLayout.findViewById(R.id.edtMessage);
        Button leftButton = dialogLayout.findViewById(R.id.bt_left);
        Button rightButton = dialogLayout.findViewById(R.id.bt_right);

        leftButton.setOnClickListener(new CloseDialogClickListener(fragment));
        rightButton.setOnClickListener(new NameSubmitListener(fragment, nameInput));

        Dialog dialog = new Dialog(TalkThumbFragment.activity);
        fragment.dialog = dialog;
        fragment.dialog.setCancelable(true);
        // This has to run before setContentView below, or Android refuses the feature request.
        fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ParamBuilder.setWindowBackground(Color.TRANSPARENT, fragment.dialog.getWindow());

        fragment.dialog.setContentView(dialogLayout);
        fragment.dialog.show();
    }
}
