// Stand-in for app-measurement's event interceptor (Firebase Analytics is not served here).
package app.measurement;

public interface EventInterceptor {
}
