/*
 * Starts the ticket purchase activity on click, using TalkListFragment's static context instead of
 * a view or fragment context.
 */
package app.chat.bang;

import android.content.Intent;
import android.view.View;

import kr.welnotix.thai.activity.TicketTBuy;

// Opens the ticket purchase screen
public final class OpenTicketBuyClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(TalkListFragment.appContext, TicketTBuy.class);
        TalkListFragment.appContext.startActivity(intent);
    }
}
