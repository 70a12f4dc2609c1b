/*
 * Shows the notice page's progress bar while a page loads and hides it when loading ends. Links
 * tapped inside the page load in the same WebView.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.welnotix.thai.activity.NoticeTWeb;

public final class NoticeWebViewClient extends WebViewClient {
	public final NoticeTWeb webActivity;

	public NoticeWebViewClient(NoticeTWeb activity) {
		super();
		this.webActivity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// INVISIBLE hides the bar but keeps its layout space, so the page does not shift.
		webActivity.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webActivity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation inside this WebView instead of
		// handing it to an outside browser.
		view.loadUrl(url);
		return true;
	}

}
