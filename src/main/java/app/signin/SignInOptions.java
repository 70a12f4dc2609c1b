/*
 * Options type whose equals and hashCode both always throw NullPointerException, so its instances
 * cannot be compared or hashed.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions {
	@Override
	public final boolean equals(Object obj) {

		throw new NullPointerException();
	}

	@Override
	public final int hashCode() {

		throw new NullPointerException();
	}
}
