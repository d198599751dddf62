/*
 * Shows a news item for review in a WebView and lets the reviewer reject or approve it. The item
 * comes from the launching Intent's "data" extra. Rejection passes the item to
 * InputErrorMessageActivity with request code 101, and this screen closes once that returns
 * RESULT_OK. Approval builds an id/statusCode map and, for reviewers with the centerManager or
 * centerEditor role, asks whether a final chief-editor check is needed. It then asks for
 * confirmation and sends the map with a PUT. newsEntity is set once in initView, and both review
 * actions read it.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class NewsCheckDetailActivity extends BaseActivity {

    /**
     * All bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.main_web)
    WebView webView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.tv_check_error)
    TextView tvCheckError;
    @BindView(R.id.tv_check_ok)
    TextView tvCheckOk;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;

    /**
     * The item under review, read from the Intent in initView. It stays null if the extra is
     * missing, and then no page is loaded.
     */
    private NewsEntity newsEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_news_detail);
        // Binding has to follow setContentView because the annotated fields are looked up in the
        // inflated layout, and initView relies on them being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("新闻详情");
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("data");
        // With no item there is nothing to show, so only the title is set and the action bar stays
        // visible.
        if (newsEntity == null) {
            return;
        }

        // An isChecked value of 1 marks an item that was already reviewed, so the reject/approve
        // bar is hidden. Any other value leaves the bar shown.
        if (newsEntity.getIsChecked()==1) {
            linearAction.setVisibility(View.GONE);
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // Returning false lets this WebView load links tapped inside the page itself rather than
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The relative layout covers the page until loading reports exactly 100 percent.
                // Only then is it hidden.
                if (newProgress == 100) {
                    relative.setVisibility(View.GONE);

                }
            }
        });
        webView.getSettings().setUseWideViewPort(true);
        //网络
        webView.loadUrl("https://media.station.example/share/newsDetail.html?id=" + newsEntity.getId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy to release its resources. It must not be
        // touched after this.
        webView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 101 is the request code from checkNotPass, so a completed rejection also closes this
            // detail screen. Cancelling the rejection screen leaves this one open.
            if (requestCode == 101) {
                finish();
            }
        }
    }

    @OnClick({R.id.base_title_icon, R.id.tv_check_error, R.id.tv_check_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_check_error:
                checkNotPass();
                break;
            case R.id.tv_check_ok:
                checkPass();
                break;
            default:
                break;
        }
    }

    private void checkNotPass() {
        Intent intent = new Intent(mActivity, InputErrorMessageActivity.class);
        // The item travels under the same "data" key this screen reads it from.
        intent.putExtra("data", newsEntity);
        startActivityForResult(intent, 101);
    }

    private void checkPass() {

        // The roles of the cached user decide whether the extra chief-editor question is asked.
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        List<String> roleSet = userEntity.getRoleSet();
        // The map is final so the dialog lambdas below can add isEndCheck to it before sending.
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", newsEntity.getId());
        hashMap.put("statusCode", "1");

        // Example: roles [centerEditor] show the dialog, and the map gets isEndCheck "0" or "1"
        // depending on the button pressed. Null or empty roles skip the dialog and send the map
        // without isEndCheck.
        if (roleSet != null && (roleSet.contains("centerManager") || roleSet.contains("centerEditor"))) {
            //中心管理员和统编
            new AlertDialog.Builder(mActivity).setMessage("是否需要总编审核")
                        .setNegativeButton("不需要", (dialog, which) -> {
                            hashMap.put("isEndCheck", "0");
                            send(hashMap);
                            
                        }).setPositiveButton("需要", (dialog, which) -> {
                    hashMap.put("isEndCheck", "1");
                    send(hashMap);
                }).show();
        } else {
            send(hashMap);
        }
    }

    /**
     * Every approval path ends here, so a second confirmation is always required. Pressing cancel
     * drops the map and sends nothing.
     */
    private void send(Map<String, String> hashMap) {

        new AlertDialog.Builder(mActivity).setMessage("是否要将该新闻稿件审核通过")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialog, which) -> {
                    // The progress dialog is hidden in both callbacks. Only success shows the
                    // toast and closes the screen.
                    showDialog();
                    //开始审核
                    HttpUtils.getInstance().Put(mActivity, new JSONObject(hashMap).toString(), "https://media.station.example/jeecg-boot/news/news/newscheck", new HttpUtils.OnOkHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            hideDialog();
                            showToast("已通过审核");
                            finish();
                        }

                        @Override
                        public void onError(Request request, int code, Exception e) {
                            // On error only the dialog is dismissed. No message is shown and the
                            // screen stays open for another try.
                            hideDialog();
                        }
                    });
                }).show();
    }
}
