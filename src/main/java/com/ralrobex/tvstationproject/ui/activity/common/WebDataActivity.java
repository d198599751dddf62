/*
 * Renders an HTML string from the intent inside a WebView under a title bar and hides a loading
 * layer once rendering reaches full progress. onCreate binds the views, then initView sets the
 * title, enables JavaScript, installs the progress listener and loads the string. The WebView is
 * destroyed with the activity, and the title icon closes the screen.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;

/**
 * Shows an HTML text (rich-text content) in a WebView. Extras: "data" (the HTML) and "title"
 * (the title bar text).
 */
public class WebDataActivity extends BaseActivity {

    @BindView(R.id.main_web)
    WebView webView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.relative)
    RelativeLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_data);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing "title" extra gives null, which leaves the title bar empty.
        baseTitleName.setText(getIntent().getStringExtra("title"));

        webView.getSettings().setJavaScriptEnabled(true);
        // The progress listener is installed before the content is loaded, so the update that
        // reaches 100 is delivered to it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading layer goes once the content has loaded.
                if (newProgress == 100) {
                    relative.setVisibility(View.GONE);
                }
            }
        });
        // Loads the HTML text itself rather than a URL, decoded as UTF-8; with a null base URL,
        // relative references inside the HTML have no site to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "utf-8", null);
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
