/*
 * Shows one notice post in a WebView. onCreate reads the board and the post id from the intent and
 * builds the view-page URL with them as query parameters. It then loads that URL with JavaScript
 * on, zoom off and no caching. Page callbacks go to NoticeWebViewClient and NoticeWebChromeClient.
 * Pause and resume also pause and resume the WebView and its timers, and onDestroy blanks and
 * destroys the WebView.
 */
package kr.welnotix.thai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.ui.NoticeWebChromeClient;
import app.ui.NoticeWebViewClient;
import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

public class NoticeTWeb extends BaseActivity {
	public WebView webView;
	public String postId;
	public String boTable;
	public ProgressBar progressBar;

	public NoticeTWeb() {
		new Handler();
	}
	
	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g5_list_web);
		
		// 제목 텍스트 수정
		TextView pageTitle = (TextView) findViewById(R.id.txt_page_title);
		pageTitle.setText(R.string.notice_view);
		
		// The opening slide animation is paired with the reverse slide set in onPause.
		overridePendingTransition(R.anim.slide_100to0, R.anim.slide_0to_100);
		Intent intent = getIntent();
		postId = intent.getStringExtra("wr_id");
		boTable = intent.getStringExtra("bo_table");
		
		// - 닫기버튼
		RelativeLayout layBack = (RelativeLayout) findViewById(R.id.lay_back);
		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		webView = (WebView) findViewById(R.id.web1);
		progressBar = (ProgressBar) findViewById(R.id.pro);
		// Board notice and post 5 give the server address followed by
		// /chat/web_g5.php?bo_table=notice&wr_id=5.
		StringBuilder url = new StringBuilder();
		url.append(AppUtils.getServerUrl(this, "app2"));
		url.append("/chat/web_g5.php?");
		url.append("bo_table=");
		url.append(boTable);
		url.append("&wr_id=");
		url.append(postId);
		webView.setWebViewClient(new NoticeWebViewClient(this));
		webView.setWebChromeClient(new NoticeWebChromeClient(this));
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE fetches the page from the network every time, so edits to a post show on
		// the next open.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		
		webView.loadUrl(url.toString());
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The page is blanked, loading is stopped and both clients are detached before destroy, so
		// no callback reaches this finished activity.
		webView.loadUrl("about:blank"); 
	    webView.stopLoading(); 
	    webView.setWebChromeClient(null); 
	    webView.setWebViewClient(null); 
	    webView.destroy(); 
	    // Cleared after destroy; onPause and onResume call webView and run only before onDestroy.
	    webView = null; 
	}

	@Override
	public final void onBackPressed() {
		// Same rule as the event popup: back finishes onto an existing main screen, or else starts
		// the main screen and finishes this one.
		if (MainThaiActivity.isCreated) {
			super.onBackPressed();
		} else {
			Intent intent = new Intent(NoticeTWeb.this, MainThaiActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.slide__100to0, R.anim.slide_0to100);
		webView.onPause();
		// pauseTimers pauses JavaScript timers for all WebViews in the process, which is why
		// onResume must resume them.
		webView.pauseTimers();
		MainThaiActivity.isReturning = false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
		MainThaiActivity.isReturning = true;
	}
}
