/*
 * Building an instance fills the static deviceId once per process, and later constructions return
 * at once. It takes the system's ANDROID_ID. When that is null or empty it falls back to a random
 * UUID stored under "uuid" in the "device_info" preferences, so the fallback id stays the same
 * across launches.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

// The device's id: ANDROID_ID, or a UUID kept in the app's settings where there is none.
public final class DeviceInfo {
    public static String deviceId;

    public DeviceInfo(Context context) {
        if (deviceId != null) {
            return;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            id = prefs.getString("uuid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("uuid", id).apply();
            }
        }
        deviceId = id;
    }
}
