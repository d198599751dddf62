/*
 * Opens the page named by the "url" extra in a WebView under a title bar and hides a loading layer
 * once the page reaches full progress. onCreate binds the views, then initView sets the title,
 * configures the WebView, installs a navigation client and a progress listener, and starts the
 * load last. The WebView is destroyed with the activity, and the title icon closes the screen.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;

/**
 * Shows a web page. Extras: "url" (the page) and "title" (the title bar text).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.main_web)
    WebView webView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.relative)
    RelativeLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText(getIntent().getStringExtra("title"));

        // JavaScript, DOM storage and wide-viewport settings are applied before loadUrl so the
        // first page already loads with them; wide viewport makes the WebView honour the page's
        // viewport meta tag.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Links open in this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the request itself instead of handing it
                // to the system.
                return false;
            }
        });
        // Progress is reported for each page load; the loading layer is removed the first time any
        // load reaches 100 and is not shown again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading layer goes once the page has loaded.
                if (newProgress == 100) {
                    relative.setVisibility(View.GONE);
                }
            }
        });
        // The load starts only after both clients are installed, so navigation and progress events
        // from the first page reach them.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy; the WebView must not be used after this call.
        webView.destroy();
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
