/*
 * Shows a web page inside the app. The title and URL come from the "title" and "url" intent
 * extras. initView configures the WebView and its progress callback, and initData then loads the
 * URL, so the clients are in place before loading begins.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;

/**
 * 网页：标题取 extra "title"，在页内打开 extra "url"，进度条随加载前进，到 100 隐藏。
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.wv_content)
    WebView webView;

    @Override
    public int setLayout() {
        return R.layout.activity_web_view_layout;
    }

    @Override
    public void initView() {
        setTitle_back(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation stay inside this WebView rather than handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible for every progress value below 100 and is removed from the
                // layout once loading reaches 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
