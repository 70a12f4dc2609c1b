/*
 * Callback interface with one no-argument onChanged notification.
 */
package carousel;

public interface CarouselListener {
    void onChanged();
}
