// Stand-in for material's ThemeEnforcement under its shrunk name (material is not on the build path): reads the
// styled attributes.
package profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ProfileNameFragment {
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}
