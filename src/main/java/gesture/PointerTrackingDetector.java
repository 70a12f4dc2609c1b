/*
 * Keeps track of which pointer in a touch stream is "active" and gives that pointer's coordinates,
 * moving to another pointer when the active one lifts while others stay down. processTouchEvent
 * updates activePointerId from the action, works out activePointerIndex for the current event, and
 * then passes the event to the base class. getActiveX and getActiveY read that index and fall back
 * to the event's first pointer when the index does not resolve.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Detector delegate that follows an active pointer and switches to another pointer
 * when the active one goes up.
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class PointerTrackingDetector extends BaseGestureDetector {

    /**
     * Pointer id, which stays stable for the life of a pointer; it is INVALID_POINTER_ID between
     * gestures.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the active pointer within the most recent event; it is -1 when findPointerIndex
     * finds no match.
     */
    public int activePointerIndex = 0;

    public PointerTrackingDetector(Context context) {
        super(context);
    }

    @Override
    public final float getActiveX(MotionEvent ev) {
        // If the stored index is -1 or out of range for this event, the lookup throws and the
        // first pointer's X is returned instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public final float getActiveY(MotionEvent ev) {
        // Same fallback as getActiveX: an index that does not resolve gives the first pointer's Y.
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public void processTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Reads which pointer left from the index bits packed into the action value.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // With pointers at indices 0 and 1, lifting index 0 promotes index 1 and
                    // lifting index 1 promotes index 0; with three or more pointers, index 0 or 1
                    // is picked whatever the others are.
                    activePointerId = event.getPointerId(newPointerIndex);

                    // The stored current position moves to the promoted pointer, so it matches the
                    // pointer that is now followed.
                    currX = event.getX(newPointerIndex);
                    currY = event.getY(newPointerIndex);
                }
                break;
        }

        // Worked out again on every event because indices shift as pointers come and go; with no
        // active id it looks up id 0, and a -1 result is absorbed by getActiveX and getActiveY.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        // Runs after the index is refreshed, so any active-coordinate reads made during base
        // processing use this event's index.
        super.processTouchEvent(event);
    }
}
