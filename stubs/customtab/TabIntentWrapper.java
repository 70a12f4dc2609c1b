// Stand-in for the custom-tab intent (androidx.browser's CustomTabsIntent, not on the build path) the Kakao SDK
// opens its share page with.
package customtab;

import android.content.Intent;

public class TabIntentWrapper {
    public final Intent intent;

    public TabIntentWrapper(Intent intent) {
        this.intent = intent;
    }
}
