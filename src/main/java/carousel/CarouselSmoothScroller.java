package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends p_2 {

    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF a(int targetPosition) {
        if (this.carouselLayoutManager.u == null) {
            return null;
        }
        float currentReferenceScrollPosition = this.carouselLayoutManager.G0(this.carouselLayoutManager.u.a, targetPosition);
        return new PointF(currentReferenceScrollPosition - ((float) this.carouselLayoutManager.p), 0.0f);
    }

    @Override
    public final int f(View view, int snapPreference) {
        float currentReferenceScrollPosition = this.carouselLayoutManager.G0(this.carouselLayoutManager.u.a, RecyclerView.l_2.G(view));
        return (int) (((float) this.carouselLayoutManager.p) - currentReferenceScrollPosition);
    }
}
