// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a long setting.
package app.measurement;

public final class LongSetting {
    public long value;

    public void setValue(long value) {
        this.value = value;
    }
}
