/*
 * Opens PointTActivity from the static TicketTBuy instance whenever the attached view is clicked.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

public final class PointOpenListener implements View.OnClickListener {

    public void onClick(View view) {
        Intent intent = new Intent(TicketTBuy.instance, PointTActivity.class);
        TicketTBuy.instance.startActivity(intent);
    }
}
