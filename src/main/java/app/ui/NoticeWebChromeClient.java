/*
 * Copies the WebView's loading progress, from 0 to 100, onto the notice page's progress bar each
 * time the value changes.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.welnotix.thai.activity.NoticeTWeb;

public final class NoticeWebChromeClient extends WebChromeClient {
	public final NoticeTWeb webActivity;

	public NoticeWebChromeClient(NoticeTWeb activity) {
		super();
		this.webActivity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		webActivity.progressBar.setProgress(newProgress);
	}
}
