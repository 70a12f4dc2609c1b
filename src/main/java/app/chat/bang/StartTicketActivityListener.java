/*
 * Handles a dialog button click by starting the TicketTBuy activity. The Intent is built from the
 * TalkSendTask's FriendsFragment activity, and that same fragment launches it.
 */
package app.chat.bang;

import android.content.DialogInterface;
import android.content.Intent;

import kr.welnotix.thai.activity.TicketTBuy;

public final class StartTicketActivityListener implements DialogInterface.OnClickListener {
    public final FriendsFragment.TalkSendTask holder;

    public StartTicketActivityListener(FriendsFragment.TalkSendTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(holder.fragment.getActivity(), TicketTBuy.class);
        holder.fragment.startActivity(intent);
    }
}
