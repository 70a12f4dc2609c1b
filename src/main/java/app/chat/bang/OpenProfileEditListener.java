/*
 * Confirm handler for the join prompt in MemberItemClickListener. It reaches the fragment through
 * the stored listener's adapter and starts ProfileTEdit from that fragment's activity.
 */
package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.ProfileTEdit;

// Opens the profile edit screen (from the MemberItemClickListener dialog)
public final class OpenProfileEditListener implements DialogInterface.OnClickListener {
    public final MemberItemClickListener itemListener;

    public OpenProfileEditListener(MemberItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(itemListener.adapter.fragment.getActivity(), ProfileTEdit.class);
        itemListener.adapter.fragment.startActivity(intent);
    }
}
