/*
 * Expands or collapses a reply row's detail section. The expanded state lives on the ReplyItem's
 * checked flag rather than on the view; each click flips it, fades the detail layout in or out
 * over 400 ms and swaps the indicator between the two bullet icons.
 */
package kr.welnotix.thai.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.welnotix.thai.R;
import model.ReplyItem;

public final class ToggleDetailListener implements View.OnClickListener {

    public final LinearLayout layout;
    public final ImageView indicator;

    public ToggleDetailListener(LinearLayout layout, ImageView indicator) {
        super();
        this.layout = layout;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry its ReplyItem as tag; CustomerReply sets it on layMain, the
        // view this listener is attached to.
        ReplyItem item = (ReplyItem) v.getTag();

        if (item.checked) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(400);
            layout.setVisibility(View.GONE);
            layout.setAnimation(animation);

            indicator.setImageResource(R.drawable.icon_bullet11);

            item.checked = false;
        } else {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(400);
            layout.setVisibility(View.VISIBLE);
            layout.setAnimation(animation);

            indicator.setImageResource(R.drawable.icon_bullet22);

            item.checked = true;
        }
    }
}
