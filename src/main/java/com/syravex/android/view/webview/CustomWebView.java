/*
 * Hosts an AdvancedWebView with JavaScript enabled and a loading progress bar, and starts loading
 * the given URL as soon as it is constructed. Page progress from the WebChromeClient is passed to
 * the listener, which is treated as a BaseBarcodeDetailFragment. Detaching the view from its
 * window destroys the web view.
 */
package com.syravex.android.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syravex.vision.qrcode.reader.features.detail.BaseBarcodeDetailFragment;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

import com.syravex.vision.qrcode.reader.R;

import unnamed.Logger;

@SuppressLint("ViewConstructor")
public class CustomWebView extends FrameLayout implements AdvancedWebView.Listener {

    public final String url;
    public final ProgressBar progressBar;
    public final AdvancedWebView webView;
    public final CustomWebViewListener listener;

    public CustomWebView(Activity activity, String url, CustomWebViewListener listener) {
        super(activity);
        this.url = url;
        this.listener = listener;
        LayoutInflater.from(activity).inflate(R.layout.view_webview, this, true);
        progressBar = findViewById(R.id.pbLoading);
        webView = findViewById(R.id.wv);
        // The activity is held weakly so the web view does not keep it alive after it finishes.
        webView.mActivity = activity != null ? new WeakReference<>(activity) : null;
        webView.mListener = this;
        webView.mRequestCodeFilePicker = 51426;
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.INSTANCE.info("onProgressChanged %s", newProgress);
                ((BaseBarcodeDetailFragment) CustomWebView.this.listener).setLoadingProgress(Math.max(newProgress, 10));
            }
        });

        progressBar.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Falls back to the constructor URL until the web view reports a URL of its own.
     */
    public String getUrl() {
        return webView.getUrl() != null ? webView.getUrl() : url;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After destroy the web view cannot be used again, so a detached instance cannot load
        // pages any more.
        webView.setWebViewClient(null);
        webView.destroy();
    }

    public interface CustomWebViewListener {
    }
}
