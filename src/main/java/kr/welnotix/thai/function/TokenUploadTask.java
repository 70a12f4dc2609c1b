/*
 * Puts the token and device fields into a map and posts them as JSON; the server reply becomes the
 * task result.
 */
package kr.welnotix.thai.function;

import helper.ParamBuilder;

import util.DeviceInfo;

import util.JsonHttp;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TokenUploadTask implements Callable {
    public final TokenServer tokenServer;
    public final String fcmToken;

    public TokenUploadTask(TokenServer tokenServer, String fcmToken) {
        this.tokenServer = tokenServer;
        this.fcmToken = fcmToken;
    }

    @Override
    public final Object call() {
        HashMap<String, String> map = new HashMap<>();
        map.put("fcm_id", this.fcmToken);
        // The new instance is thrown away; the next line reads DeviceInfo.deviceId statically,
        // after this construction.
        new DeviceInfo(this.tokenServer.context);
        // Adds user_uuid and user_device to the map; the returned value is sent as user_set_lang.
        map.put("user_set_lang", ParamBuilder.putAndGetLanguage(map, "user_uuid", DeviceInfo.deviceId, "user_device", "A"));
        map.put("user_app_code", "TC1");
        // The post runs on the thread that runs call(); its return value is what Future.get()
        // later yields.
        return JsonHttp.postJson("https://api.datingservice.example/chat/fcm_id_save.php", map);
    }
}
