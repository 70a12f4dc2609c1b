/*
 * Opens the system app-details settings screen for this package when clicked, using the static
 * ConfigTActivity instance both for the package name and to launch it.
 */
package kr.welnotix.thai.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class AppSettingsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + ConfigTActivity.instance.getPackageName()));
        ConfigTActivity.instance.startActivity(intent);
    }
}
