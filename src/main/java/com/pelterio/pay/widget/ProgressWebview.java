/*
 * WebView that adds a horizontal ProgressBar as its own child, placed by x and y layout params,
 * and drives the bar from page load progress. The constructor turns on JavaScript, DOM storage,
 * wide viewport and overview mode. It then installs one WebViewClient and one WebChromeClient,
 * which update the bar and call the optional listener. Each scroll moves the bar to the current
 * scroll offset.
 */
package com.pelterio.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge. JavaScript and DOM storage are on and links
 * open inside the view. The listener hears page finishes and progress; a caller that installs its
 * own WebViewClient / WebChromeClient replaces that reporting.
 */
public class ProgressWebview extends WebView {

    public interface onWebViewListener {
        void onPageFinish(WebView view);

        void onProgressChange(WebView view, int progress);
    }

    private final ProgressBar progressBar;
    private onWebViewListener onWebViewListener;

    public ProgressWebview(Context context) {
        this(context, null);
    }

    public ProgressWebview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // ClipDrawable shows its colour from the start edge in proportion to the level the
        // ProgressBar sets, which gives a solid fill for the loaded fraction.
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#108EE9")), Gravity.START, ClipDrawable.HORIZONTAL));
        // Full width and 3 dp tall, placed at 0,0 in the WebView's content coordinates.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web and file URLs are loaded in this same view, and the method returns true. Any
                // other scheme returns false, so the WebView carries on with the load itself.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onWebViewListener != null) {
                    onWebViewListener.onPageFinish(view);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once progress reaches 100 and shows again on the next lower value,
                // such as at the start of another page load.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (onWebViewListener != null) {
                    onWebViewListener.onProgressChange(view, newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setOnWebViewListener(onWebViewListener listener) {
        this.onWebViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // the bar stays at the top of the visible area
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Children of the WebView move with its content, so setting the bar's position to the
        // scroll offset cancels out the scroll.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
