// Stand-in for Firebase Messaging's FirebaseMessagingService (Firebase and its push host can't be had here). A
// test or the start run hands a message to the app with deliver(); a new token is handed over the same way.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands a message to each service the app's manifest registers for messaging events. */
    public static void deliver(Context context, RemoteMessage message) {
        for (FirebaseMessagingService service : start(context)) {
            service.onMessageReceived(message);
            service.onDestroy();
        }
    }

    static void deliverToken(Context context, String token) {
        for (FirebaseMessagingService service : start(context)) {
            service.onNewToken(token);
            service.onDestroy();
        }
    }

    /** Makes the manifest's messaging services, each with the app's context and created. */
    static java.util.ArrayList<FirebaseMessagingService> start(Context context) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(event, 0);
        java.util.ArrayList<FirebaseMessagingService> services = new java.util.ArrayList<>();
        for (ResolveInfo info : found) {
            try {
                FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name)
                        .getDeclaredConstructor().newInstance();
                service.attachBaseContext(context.getApplicationContext());
                service.onCreate();
                services.add(service);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't start " + info.serviceInfo.name, e);
            }
        }
        return services;
    }
}
