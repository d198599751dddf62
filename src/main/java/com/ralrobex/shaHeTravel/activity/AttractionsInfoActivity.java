/*
 * Shows a titled page in a JavaScript-enabled WebView, choosing its content from intent extras in
 * a fixed priority. A non-empty "url" is loaded directly. Otherwise a true "isGk" flag fetches
 * HTML from the server. Otherwise the "content" extra is shown. Both HTML sources pass through
 * showContent, which wraps them in a page that keeps images within the screen width.
 */
package com.ralrobex.shaHeTravel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 图文信息页：url 打开网页；content 显示传入的内容；isGk 显示大会概况
 */
public class AttractionsInfoActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractions_info);
        // Binding must follow setContentView so the views exist; initView then uses both bound
        // fields.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
    }

    private void initView() {
        baseTitleName.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (getIntent().getBooleanExtra("isGk", false)) {
            getGkData();
        } else {
            showContent(getIntent().getStringExtra("content"));
        }
    }

    /**
     * 大会概况：大会信息的 context
     */
    private void getGkData() {
        showDialog();
        HttpUtils.getInstance().GET(mActivity, API.ywTravelInfo_queryById, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // The HTML comes from the "context" string inside the reply's "result" object.
                showContent(body.optJSONObject("result").optString("context"));
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure the dialog is dismissed and the page stays empty.
                hideDialog();
                Log.e("", "");
            }
        });
    }

    private void showContent(String content) {
        // A null content is concatenated as the text "null". The viewport tag fixes the scale at
        // 1, and the style caps each image at 100% of the page width.
        String htmlContent = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1,user-scalable=no\">"
                + "<style>img{ max-width: 100%;}</style>"
                + "</head><body>"
                + content
                + "</body></html>";
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
