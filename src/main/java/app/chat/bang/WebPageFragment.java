/*
 * Shows one web page in an embedded WebView whose URL comes from the "mInputUrl" fragment
 * argument. onCreate reads the URL, and onCreateView inflates the layout, configures the WebView
 * and loads the page only if the network is up. The pause, resume and destroy overrides act on
 * that same WebView, so they rely on onCreateView having run. A ProgressBar follows loading
 * through the WebViewClient and WebChromeClient callbacks.
 */
package app.chat.bang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.AppUtils;
import kr.welnotix.thai.R;

public class WebPageFragment extends Fragment
{
    public FragmentActivity hostActivity;
    public ProgressBar progressBar;
    public String url;
    public WebView webView;

    // releases the WebView
    @Override
    public void onDestroy()
    {
        // marks the lifecycle callback as handled
        super.onDestroy();
        // The view is blanked, stopped and stripped of both clients before destroy, so no client
        // callback is left set on it. webView is null afterward, and nothing may use it later.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        webView.onPause();
        // pauseTimers is process-wide and pauses timers for every WebView in the app, which is why
        // onResume calls resumeTimers.
        webView.pauseTimers();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here or this throws, and a missing key leaves url null.
        url = getArguments().getString("mInputUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.terms_web, container, false);
        hostActivity = getActivity();
        webView = (WebView) rootView.findViewById(R.id.web1);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pro);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // An https page will not load http subresources under this setting.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this same WebView, and returning true marks it as
                // handled, so links never leave the fragment for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE keeps the bar's layout space, so the page does not shift when loading
                // ends.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error only shows a short toast with WebView's description.
                Toast.makeText(hostActivity, "Loading Error ... " + description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports progress from 0 to 100, which fits the ProgressBar's default
                // maximum of 100.
                progressBar.setProgress(progress);
            }
        });
        // With no network nothing is loaded and there is no retry, so the page stays blank until
        // the view is created again.
        if (AppUtils.isNetworkAvailable(getActivity()))
        {
            webView.loadUrl(url);
        }
        return rootView;
    }
}
