// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the connection to the measurement service.
package app.measurement;

public class MeasurementServiceConnection {
    public boolean pending;
    public final ServiceManager serviceManager;

    public MeasurementServiceConnection(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
