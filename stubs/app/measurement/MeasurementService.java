// Stand-in for an app-measurement internal (Firebase Analytics is not served here): the service and the app part it works for.
package app.measurement;

public class MeasurementService {
    public final Owner owner = new Owner();

    public static final class Owner {
        public final java.util.Map<String, Object> properties = new java.util.HashMap<>();

        public void prepare() {
        }

        public void setProperty(com.google.android.gms.measurement.internal.zzac property, com.google.android.gms.measurement.internal.zzq appInfo) {
            properties.put(property.u.t, property.u.r());
        }

        public void removeProperty(com.google.android.gms.measurement.internal.zzac property, com.google.android.gms.measurement.internal.zzq appInfo) {
            properties.remove(property.u.t);
        }
    }
}
