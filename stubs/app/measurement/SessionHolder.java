// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the session settings.
package app.measurement;

public final class SessionHolder {
    public final LongSetting sessionTimeout = new LongSetting();
}
