// Stand-in for PhotoView's CupcakeGestureDetector (the base that gesture.PointerTrackingDetector extends; the served
// PhotoView 1.2.4 keeps its members package-private): the listener and the last touch point of the active pointer.
package gesture;

import android.content.Context;
import android.view.MotionEvent;

import uk.co.senab.photoview.gestures.OnGestureListener;

public abstract class BaseGestureDetector {
    public OnGestureListener listener;
    public float currX;
    public float currY;

    public BaseGestureDetector(Context context) {
    }

    public abstract float getActiveX(MotionEvent ev);

    public abstract float getActiveY(MotionEvent ev);

    public void processTouchEvent(MotionEvent ev) {
        currX = getActiveX(ev);
        currY = getActiveY(ev);
    }
}
