/*
 * Dialog button handler for leaving from the settings screen: it finishes the activity that owns
 * the LogoutTask, then calls MainThaiActivity.closeApp, with no logout call of its own.
 */
package kr.welnotix.thai.activity;

import android.content.DialogInterface;

import kr.welnotix.thai.MainThaiActivity;

public final class ConfigExitClickListener implements DialogInterface.OnClickListener {
    public final ConfigTActivity.LogoutTask owner;

    public ConfigExitClickListener(ConfigTActivity.LogoutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.owner.finish();
        MainThaiActivity.closeApp();
    }
}
