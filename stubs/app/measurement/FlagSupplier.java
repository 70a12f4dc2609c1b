// Stand-in for an app-measurement internal (Firebase Analytics is not served here): a flag value supplier.
package app.measurement;

public interface FlagSupplier {
    Object supply();
}
