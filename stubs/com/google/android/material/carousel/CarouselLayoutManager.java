// Stand-in for material's CarouselLayoutManager (material is not on the build path), with the shrunk members
// carousel.CarouselSmoothScroller reads: the keyline state u (its item size a), the scroll offset p, and G0, the
// scroll offset that brings a position to the start (items of one size side by side).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public KeylineState u;
    public int p;

    public float G0(float itemSize, int position) {
        return itemSize * position;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public static final class KeylineState {
        public float a;
    }
}
