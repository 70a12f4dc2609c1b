// Stand-in for an ads-SDK web view callback (the ads SDK is not served here): a kind and its listener.
package adapter;

public class CallbackAdapter {
    public final int kind;
    public final Object listener;

    public CallbackAdapter(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
