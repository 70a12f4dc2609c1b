// Stand-in for material's CarouselLayoutManager with the members carousel.CarouselSmoothScroller reads: the keyline
// state (its item size), the scroll offset, and the scroll offset that brings a position to the start (items of one
// size side by side). The served material 1.12.0 keeps these private, so this class is compiled in place of its own.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public KeylineState keylineState;
    public int scrollOffset;

    public float getScrollOffsetForPosition(float itemSize, int position) {
        return itemSize * position;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public static final class KeylineState {
        public float itemSize;
    }
}
