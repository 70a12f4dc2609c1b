package app.signin;

import java.util.Arrays;

public final class EmptySignInOptions implements l4.a_2.c_2 {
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
		return n4.f_2.a(null, null) && n4.f_2.a(null, null) && n4.f_2.a(null, null) && n4.f_2.a(null, null) && n4.f_2.a(null, null);
	}
}
