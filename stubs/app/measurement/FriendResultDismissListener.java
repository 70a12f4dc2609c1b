// Stand-in for an app-measurement internal (Firebase Analytics is not served here) (shrunk name): a long setting.
package app.measurement;

public final class FriendResultDismissListener {
    public long value;

    public void setValue(long value) {
        this.value = value;
    }
}
