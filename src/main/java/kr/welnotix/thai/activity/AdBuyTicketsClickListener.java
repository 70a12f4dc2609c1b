package kr.welnotix.thai.activity;

import android.content.Intent;
import android.view.View;

// Second button of the member profile's ad offer: buy a pass instead of watching the ad.
public final class AdBuyTicketsClickListener implements View.OnClickListener {
    public final ProfileTView activity;

    public AdBuyTicketsClickListener(ProfileTView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.adDialog != null) {
            activity.adDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, TicketTBuy.class));
    }
}
