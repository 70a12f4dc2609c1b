/*
 * Adds pinch-zoom detection on top of pointer tracking. Each event goes first to an Android
 * ScaleGestureDetector and then through the parent's pointer bookkeeping. Scale steps with a
 * finite factor are passed on, with the focal point, to the inherited listener, which must be a
 * PhotoViewAttacher for the cast to succeed.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Detector delegate tracking scaling between two pointers
 * i.e. (multi-touch).
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public final class ScaleTrackingDetector extends PointerTrackingDetector {

    public final ScaleGestureDetector scaleDetector;

    public ScaleTrackingDetector(Context context) {
        super(context);

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // NaN or infinite factors are dropped and not forwarded; returning false reports
                // the step as not consumed.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                ((PhotoViewAttacher) listener).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }

        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public final void processTouchEvent(MotionEvent event) {
        // Fed before super, so scale state is updated ahead of pointer tracking for the same
        // event.
        scaleDetector.onTouchEvent(event);
        super.processTouchEvent(event);
    }
}
