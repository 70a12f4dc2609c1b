/*
 * Adds nothing to its parent and only passes the context up, so it behaves identically.
 */
package view.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class IcsScroller extends GingerbreadScroller {

    public IcsScroller(Context context) {
        super(context);
    }

}
