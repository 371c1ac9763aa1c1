/*
 * Opens the page named by the intent's url extra in a WebView that fills the activity. JavaScript
 * and DOM storage stay off unless their extras are true, and each entry of the headers bundle is
 * sent as a request header.
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

/**
 * Shows the page of the "url" extra in a WebView, with the "enableJavaScript" and
 * "enableDomStorage" extras and the header bundle "com.android.browser.headers".
 */
public class WebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        HashMap<String, String> headers = new HashMap<>();
        Bundle bundle = getIntent().getBundleExtra("com.android.browser.headers");
        // Without a headers bundle, the page loads with an empty header map.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Bundle.getString gives null for values that are not strings.
                headers.put(key, bundle.getString(key));
            }
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }
}
