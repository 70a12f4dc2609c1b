package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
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
        if (this.carouselLayoutManager.u == null) {
            return null;
        }
        float currentReferenceScrollPosition = this.carouselLayoutManager.G0(this.carouselLayoutManager.u.a, targetPosition);
        return new PointF(currentReferenceScrollPosition - ((float) this.carouselLayoutManager.p), 0.0f);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        float currentReferenceScrollPosition = this.carouselLayoutManager.G0(this.carouselLayoutManager.u.a, this.carouselLayoutManager.getPosition(view));
        return (int) (((float) this.carouselLayoutManager.p) - currentReferenceScrollPosition);
    }
}
