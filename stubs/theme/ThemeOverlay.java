// Stand-in for material's MaterialThemeOverlay (material is not on the build path): the app's themes name no
// overlay, so the context stays as it is.
package theme;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
