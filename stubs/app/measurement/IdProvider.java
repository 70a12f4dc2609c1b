// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the app's Google app id (none here).
package app.measurement;

public final class IdProvider {
    public String googleAppId;

    public String getGoogleAppId() {
        return googleAppId;
    }
}
