package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleUtils {

  public static final String TAG = RippleUtils.class.getSimpleName();

  public static final int[] ENABLED_PRESSED_STATE = {
      android.R.attr.state_enabled, android.R.attr.state_pressed
  };


  /**
   * Returns true if the state set is enabled and also focused, pressed or hovered.
   */
  public static boolean isInteractive(int[] stateSet) {
    boolean enabled = false;
    boolean interactive = false;

    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        interactive = true;
      }
    }
    return enabled && interactive;
  }

  /**
   * Returns the given ColorStateList, or a transparent one if it is null.
   *
   * <p>On API 27 and lower, logs a warning when the default color is transparent but the
   * enabled and pressed color is not.
   */
  public static ColorStateList ensureNonTransparent(ColorStateList color) {
    if (color == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
      return color;
    }

    int defaultColor = color.getDefaultColor();
    if (Color.alpha(defaultColor) == 0 && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT)) != 0) {
      Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish"
              + " ripple animations.");
    }
    return color;
  }

}
