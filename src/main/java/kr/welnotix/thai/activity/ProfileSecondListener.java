/*
 * Opens ProfileTView from the static TicketTBuy instance, passing the array entry at index 1 as
 * the "view_user" extra.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

public final class ProfileSecondListener implements View.OnClickListener {

    /**
     * Needs at least two entries, or the click throws an index error.
     */
    public final String[] userSnos;

    public ProfileSecondListener(String[] userSnos) {
        this.userSnos = userSnos;
    }

    public void onClick(View v) {
        Intent intent = new Intent(TicketTBuy.instance, ProfileTView.class);
        intent.putExtra("view_user", userSnos[1]);
        TicketTBuy.instance.startActivity(intent);
    }
}
