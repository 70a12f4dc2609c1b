/*
 * Shows a server event page in a WebView popup. onCreate reads the event number and push flag from
 * the intent and POSTs the event number with the stored user number to the event script. It also
 * wires the close and "never show" buttons. The WebView client shows the progress bar from page
 * start to finish and toasts load errors. Pause and resume keep MainThaiActivity.isReturning in
 * step with this screen. Back navigation returns to the main screen when it exists and starts it
 * otherwise.
 */
package kr.welnotix.thai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import app.ui.BaseActivity;
import util.AppUtils;
import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

public class EventTPopup extends BaseActivity {
	/**
	 * Static reference set in onCreate, so it points at the most recently created popup.
	 */
	public static EventTPopup instance;
	public WebView webView;	
	public ProgressBar progressBar;

	public String eventSno;
	/**
	 * Zero when the intent has no "eventPush" extra, and only zero shows the "never" button.
	 */
	public int eventPush;

	public EventTPopup() {
		new Handler();
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_ac);
		// Must be set before the request body and URL are built below, because both pass instance
		// as the context.
		instance = EventTPopup.this;

		Intent intent = getIntent();
		eventSno = intent.getStringExtra("eventSno");
		eventPush = intent.getIntExtra("eventPush", 0);
		
		webView = (WebView) findViewById(R.id.web1);
		progressBar = (ProgressBar) findViewById(R.id.pro);		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(EventTPopup.this, "Loading Error ... " + description, Toast.LENGTH_SHORT).show();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Opens every link in this same WebView; returning true tells WebView that the
				// load is already handled.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);
			}
		});
		
		// Form-style body, for example sno=12&user_sno=34; a missing eventSno extra is joined as
		// the text "null".
		final String myData = "sno="+ eventSno +"&user_sno=" + AppUtils.getMemberString(instance, "user_sno");
		String url = AppUtils.getServerUrl(instance, "app2") + "/chat/web_event.php";
		android.util.Log.d("Input", myData);
		byte[] postData;
		try {
			postData = myData.getBytes("BASE64");
		} catch (UnsupportedEncodingException e) {
			postData = myData.getBytes();
		}
		// postUrl sends the bytes as the POST body of the first page load, so the server sees the
		// event and the user on that request.
		webView.postUrl(url, postData);
		
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		
		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		Button btnNever = (Button) findViewById(R.id.btnNever);
		btnNever.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Per-event key: event 12 gives pref_event_12, stored as "Y" in the chat_event
				// preferences.
				String key = "pref_event_" + eventSno;
				SharedPreferences pref = getSharedPreferences("chat_event", Activity.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString(key, "Y");
				// commit writes synchronously, so the flag is saved before the popup closes.
				edit.commit();
				onBackPressed();
			}
		});
		
		// A zero push flag means the popup was not opened from a push, and only then is the
		// "never" choice offered.
		if(eventPush == 0) {
			btnNever.setVisibility(View.VISIBLE);
		}else {
			btnNever.setVisibility(View.GONE);
		}
	}
	
	@Override
    public final void onPause() {
        super.onPause();
        MainThaiActivity.isReturning = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainThaiActivity.isReturning = true;
    }

	@Override
	public final void onBackPressed() {
		// If the main screen already exists, normal back just finishes this popup. Otherwise the
		// main screen is started and this one finished, so back always ends on the main screen.
		if (MainThaiActivity.isCreated) {
			super.onBackPressed();
		} else {
			Intent intent = new Intent(this, MainThaiActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
