// Stand-in for an app-measurement internal (Firebase Analytics is not served here): whether the network is up.
package app.measurement;

public class NetworkStatus {
    public boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
