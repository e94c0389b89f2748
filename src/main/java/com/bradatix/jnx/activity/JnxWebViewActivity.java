package com.bradatix.jnx.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradatix.jnx.R;
import com.bradatix.jnx.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the common title; back steps back through the pages
 * visited here before it closes the screen.
 */
public class JnxWebViewActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	public void initView() {
		setContentLayout(R.layout.jnx_activity_webview);
		setTitle("");
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Links open in this view, not in a browser
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (title != null) {
					setTitle(title);
				}
			}
		});
	}

	@Override
	public void initData() {
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void l1IvBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.l1IvBack();
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		mWebView.destroy();
		super.onDestroy();
	}
}
