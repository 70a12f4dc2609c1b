/*
 * Asks for confirmation before removing the picked photo from ChatTActivity. A click shows a
 * dialog whose delete button hands off to ConfirmDeletePhotoListener and whose cancel button uses
 * NoOpDialogListener. The dialog is built on the static ChatTActivity.instance, while the stored
 * activity is the one the confirm step changes.
 */
package kr.welnotix.thai.activity;

import android.app.AlertDialog;
import android.view.View;

import kr.welnotix.thai.R;

public final class DeletePhotoClickListener implements View.OnClickListener {

    public final ChatTActivity activity;

    public DeletePhotoClickListener(ChatTActivity activity) {
        this.activity = activity;
    }
    @Override
    final public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatTActivity.instance);

        builder.setTitle(R.string.str_del_confirm);
        builder.setMessage(R.string.str_del_photo);
        builder.setPositiveButton(R.string.delete,
                new ConfirmDeletePhotoListener(this));
        builder.setNegativeButton(R.string.cancel,
                new NoOpDialogListener());
        builder.show();
    }
}
