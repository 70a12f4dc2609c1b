/*
 * Builder registered for the sign-in API whose build step never produces a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> {

	/**
	 * Every call throws NullPointerException before touching any argument, so any code that asks
	 * this builder for a client gets that exception.
	 */
	@Override
	public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings, SignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
		throw new NullPointerException();
	}
}
