// Stand-in for the Kakao SDK's custom-tab launcher (the Kakao SDK is not served here): opens the page in the
// default browser when it supports custom tabs.
package kakaoutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class CustomTabLauncher {

    public static void openWithDefault(Context context, Uri uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        ResolveInfo browser = pm.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        Intent tabService = new Intent("android.support.customtabs.action.CustomTabsService");
        if (browser == null || browser.activityInfo == null
                || pm.resolveService(tabService.setPackage(browser.activityInfo.packageName), 0) == null) {
            throw new UnsupportedOperationException("No default browser supports custom tabs.");
        }
        view.setPackage(browser.activityInfo.packageName);
        context.startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
