package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// The chat notification channel ("achat", made by MSGServiceTFCM with the first chat push); null until then.
public final class NotificationChannelUtil {
    private NotificationChannelUtil() {
    }

    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel("achat");
    }
}
