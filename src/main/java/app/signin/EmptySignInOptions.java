/*
 * Options object that carries no settings: its hash is computed from a fixed nine-element array,
 * so it is the same for every instance. Any two instances of this class are equal, so the shared
 * INSTANCE and a new instance are interchangeable as map keys.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptySignInOptions implements Api.ApiOptions {
	public static final EmptySignInOptions INSTANCE = new EmptySignInOptions();

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof EmptySignInOptions)) {
			return false;
		}
		// Each Objects.equal(null, null) is true, so any EmptySignInOptions reaching this line is
		// equal.
		return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
	}
}
