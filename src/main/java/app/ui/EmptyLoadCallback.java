/*
 * Load callback whose start and end methods do nothing.
 */
package app.ui;

import kr.welnotix.thai.function.TokenServer;

public final class EmptyLoadCallback implements TokenServer.LoadCallback {

	@Override
	public final void onLoadStart() {

	}

	@Override
	public final void onLoadEnd() {

	}
}
