package kr.welnotix.thai.function;

// Callback that ignores the upload result.
public final class TokenCallback implements TokenServer.ResultCallback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
    }
}
