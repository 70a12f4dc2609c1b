package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

public final class ProfileFourthListener implements View.OnClickListener {

    public final String[] names;

    public ProfileFourthListener(String[] names) {
        this.names = names;
    }

    public void onClick(View v) {
        Intent intent = new Intent(TicketTBuy.instance, ProfileTView.class);
        intent.putExtra("view_user", names[3]);
        TicketTBuy.instance.startActivity(intent);
    }
}
