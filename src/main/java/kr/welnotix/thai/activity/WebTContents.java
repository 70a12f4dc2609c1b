/*
 * Shows a single web page in an embedded WebView, with the title and URL taken from the "goTitle"
 * and "goUrl" extras. The WebView client shows the progress bar while a page loads and hides it
 * when loading finishes, toasts load errors and keeps link navigation inside the view. The page
 * loads only when a network is available. The lifecycle methods pause, resume and tear down the
 * WebView and set MainThaiActivity.isReturning.
 */
package kr.welnotix.thai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.welnotix.thai.MainThaiActivity;
import kr.welnotix.thai.R;

import app.ui.BaseActivity;
import util.AppUtils;

public class WebTContents extends BaseActivity {

    public String pageTitle;
    public String pageUrl;
    /**
     * Set to null in onDestroy, so nothing may touch it after this activity is destroyed.
     */
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_contents);

        TextView pageTitleView = (TextView) findViewById(R.id.txt_page_title);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.lay_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WebTContents.this.finish();
            }
        });

        Intent intent = getIntent();
        intent.getIntExtra("sno", 0);
        this.pageTitle = intent.getStringExtra("goTitle");
        this.pageUrl = intent.getStringExtra("goUrl");
        this.webView = (WebView) findViewById(R.id.web1);
        this.progressBar = (ProgressBar) findViewById(R.id.pro);

        pageTitleView.setText(this.pageTitle);

        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Each load skips the cache, and pages that mix secure and insecure content have the
        // insecure parts blocked.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebTContents.this.progressBar.setVisibility(View.INVISIBLE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebTContents.this.progressBar.setVisibility(View.VISIBLE);
            }

            // The toast shows a fixed prefix followed by the WebView's error description.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String message = "로딩오류" + description;
                Toast.makeText(WebTContents.this, message, Toast.LENGTH_SHORT).show();
            }

            // Returning true after loading the URL here keeps every link inside this WebView
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Receives 0–100, which fits the progress bar's default maximum.
                WebTContents.this.progressBar.setProgress(newProgress);
            }
        });

        // With no network, nothing is loaded and the page stays blank with no message.
        if (AppUtils.isNetworkAvailable(this)) {
            this.webView.loadUrl(this.pageUrl);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Switches to a blank page and detaches both clients before destroy, so no callback
        // reaches this finished activity.
        this.webView.loadUrl("about:blank");
        this.webView.stopLoading();
        this.webView.setWebChromeClient(null);
        this.webView.setWebViewClient(null);
        this.webView.destroy();
        this.webView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webView.onResume();
        // WebView timers are shared by all WebViews in the process, so this pair resumes and
        // pauses JavaScript timers app-wide.
        this.webView.resumeTimers();
        MainThaiActivity.isReturning = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.webView.onPause();
        this.webView.pauseTimers();
        MainThaiActivity.isReturning = false;
    }
}
