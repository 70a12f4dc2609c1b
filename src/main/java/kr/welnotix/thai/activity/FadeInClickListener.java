/*
 * On click, builds a 200 ms alpha animation that runs from fully transparent to fully opaque.
 */
package kr.welnotix.thai.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class FadeInClickListener implements View.OnClickListener {
    public void onClick(View v) {
        new AlphaAnimation(0.0f, 1f).setDuration(200L);
    }
}
