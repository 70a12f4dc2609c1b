/*
 * Smooth scroller that measures distances in the carousel layout manager's scroll offset, taking
 * each target offset from getScrollOffsetForPosition with the current keyline item size.
 */
package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        if (this.carouselLayoutManager.keylineState == null) {
            // Without a keyline state there is no item size to compute an offset from, so no
            // direction vector is given.
            return null;
        }
        float targetScrollOffset = this.carouselLayoutManager.getScrollOffsetForPosition(this.carouselLayoutManager.keylineState.itemSize, targetPosition);
        // Horizontal only: a target offset of 300 with a current offset of 100 gives (200, 0),
        // which scrolls forward.
        return new PointF(targetScrollOffset - ((float) this.carouselLayoutManager.scrollOffset), 0.0f);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        float targetScrollOffset = this.carouselLayoutManager.getScrollOffsetForPosition(this.carouselLayoutManager.keylineState.itemSize, this.carouselLayoutManager.getPosition(view));
        // The sign is current minus target, so the same case gives -200, since the view moves
        // opposite to the scroll; the cast truncates fractions toward zero.
        return (int) (((float) this.carouselLayoutManager.scrollOffset) - targetScrollOffset);
    }
}
