/*
 * Turns one fixed listener into a factory: create ignores the event source and always returns the
 * same delegate instance.
 */
package pipeline.adapters;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ProviderAdapter implements EventListener.Factory {
    public final EventListener delegate;

    public ProviderAdapter(EventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final EventListener create(Call call) {
        return delegate;
    }
}
