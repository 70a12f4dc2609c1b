/*
 * On click, builds a 200 ms alpha animation that runs from fully opaque to fully transparent.
 */
package kr.welnotix.thai.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class FadeOutClickListener implements View.OnClickListener {
    public void onClick(View v) {
        new AlphaAnimation(1f, 0.0f).setDuration(200L);
    }
}
