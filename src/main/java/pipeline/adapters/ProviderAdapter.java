/*
 * Turns one fixed listener into a factory: create ignores the event source and always returns the
 * same delegate instance.
 */
package pipeline.adapters;

import events.DefaultListener;
import events.EventSource;
import events.Listener;

public final class ProviderAdapter implements Listener.Factory {
    public final Listener delegate;

    public ProviderAdapter(DefaultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Listener create(EventSource it) {
        return delegate;
    }
}
