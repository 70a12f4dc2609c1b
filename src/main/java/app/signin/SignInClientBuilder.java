package app.signin;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends l4.a_2.a_3<h5.a_2, SignInOptions> {

	@Override
	public final l4.a_2.e a(Context context, Looper looper, n4.b_2 settings, l4.a_2.c_2 options, l4.e.a_2 callbacks, l4.e.b_2 failedListener) {
		SignInOptions signInOptions = (SignInOptions) options;
		throw new NullPointerException();
	}
}
