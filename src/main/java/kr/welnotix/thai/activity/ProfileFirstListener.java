/*
 * Opens ProfileTView from the static TicketTBuy instance, passing the array entry at index 0 as
 * the "view_user" extra.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

public final class ProfileFirstListener implements View.OnClickListener {

    /**
     * Must not be empty, or the click throws an index error.
     */
    public final String[] userSnos;

    public ProfileFirstListener(String[] userSnos) {
        this.userSnos = userSnos;
    }

    public void onClick(View v) {
        Intent intent = new Intent(TicketTBuy.instance, ProfileTView.class);
        intent.putExtra("view_user", userSnos[0]);
        TicketTBuy.instance.startActivity(intent);
    }
}
