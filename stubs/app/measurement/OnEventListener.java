// Stand-in for app-measurement's on-event listener (Firebase Analytics is not served here).
package app.measurement;

public interface OnEventListener {
}
