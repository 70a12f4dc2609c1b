// Stand-in for the listener type of another SDK's result callback (util.callback.ResultCallback names it).
package util.callback;

public interface CallbackListener {
}
