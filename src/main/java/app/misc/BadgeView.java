/*
 * Builds a rounded red count label and lays it over a target view. The constructor styles the
 * label and starts it hidden. If the target has a parent, the target is replaced by a FrameLayout
 * that holds the target and then the badge, in the target's old slot and with its layout params.
 * Because the badge is added after the target, it draws on top. setBadgePosition moves it through
 * the frame's gravity, and show and hide switch its visibility.
 */
package app.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

// A small count drawn over a target view (the chat tab's unread count); hidden until shown.
public final class BadgeView extends TextView {
    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        // 4 dp is converted to pixels by screen density, so at density 2.0 this gives 8 px of side
        // padding.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.RED);
        shape.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(shape);
        setVisibility(View.GONE);
        // put the target and the badge in one frame where the target stood
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target without a parent is left as it is, and the badge is then not attached to any
        // layout.
        if (parent != null) {
            // The index and params are read before removal so the frame takes exactly the target's
            // place and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target is detached first because a view can have only one parent.
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(target);
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(frame, index, params);
        }
    }

    // 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 center
    public void setBadgePosition(int position) {
        // The array index is position minus 1, so position 2 selects TOP|RIGHT.
        int[] gravity = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
                Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
        // Takes effect only once the badge sits in a FrameLayout and position is 1 to 5. Any other
        // value is ignored.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams && position >= 1 && position <= 5) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity[position - 1];
            // The gravity is changed in place on the existing params, so a relayout is requested
            // to apply it.
            requestLayout();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
