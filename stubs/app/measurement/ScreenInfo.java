// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the screen on show.
package app.measurement;

public final class ScreenInfo {
    public String name;
    public String screenClass;
}
