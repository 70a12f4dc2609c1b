// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the app's id and Google app id (none here).
package app.measurement;

public final class IdProvider {
    public String googleAppId;

    public String appId;

    public String getAppId() {
        return appId;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }
}
