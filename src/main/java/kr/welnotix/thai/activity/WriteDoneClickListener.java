/*
 * Dialog button handler run after a write is submitted: it opens CustomerReply using
 * CustomerWrite.instance as the context, then finishes the write screen that owns the
 * WriteSubmitTask.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class WriteDoneClickListener implements DialogInterface.OnClickListener {
    public final CustomerWrite.WriteSubmitTask owner;

    public WriteDoneClickListener(CustomerWrite.WriteSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent onYesIntent = new Intent(CustomerWrite.instance, CustomerReply.class);
        owner.owner.startActivity(onYesIntent);
        owner.owner.finish();
    }
}
