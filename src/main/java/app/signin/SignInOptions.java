package app.signin;

public final class SignInOptions implements l4.a_2.c_2 {
	@Override
	public final boolean equals(Object obj) {

		throw new NullPointerException();
	}

	@Override
	public final int hashCode() {

		throw new NullPointerException();
	}
}
