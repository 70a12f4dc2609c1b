package common;

import android.content.Context;

// Launcher-icon badge refresh after a notification. The launcher badges the icon from the posted
// notifications itself, so there is nothing more to do here.
public final class BadgeUpdater {
    private BadgeUpdater() {
    }

    public static void update(Context context) {
    }
}
