/*
 * Shows one news article. The id from the launching intent is used to fetch the article record,
 * whose fields fill the title, counters and like/collect icons before the article page is loaded
 * into the embedded WebView. The fetched NewsEntity is shared state: like, collect, share and
 * posting a comment all read it, return early while it is null, and update it in place after a
 * successful request. onCreate must bind the views, then build the WebView and CommentWindow in
 * initView, then attach the comment listener. onResume starts the fetch and repeats it on every
 * resume until a record has been parsed, and full-screen web video swaps the article container for
 * a separate frame.
 */
package com.ralrobex.tvstationproject.ui.activity.home.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.UmNotifyBaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.window.CommentWindow;
import com.ralrobex.tvstationproject.utils.DataCleanManagerUtils;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class NewsDetailActivity extends UmNotifyBaseActivity implements TextToSpeech.OnInitListener {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.linear_look_count)
    LinearLayout linearLookCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.main_web)
    WebView webView;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.fl_video_view)
    FrameLayout flVideoView;
    @BindView(R.id.linear_web_view)
    LinearLayout linearWebView;
    /**
     * Article id sent to queryById, taken from the "newsId" or "id" extra; a non-empty "id" wins.
     */
    private String newsId;
    /**
     * Last record parsed from queryById; it stays null until the first successful fetch. The like,
     * collect and comment handlers change it in place, so the counters stay in step with the views
     * without a refetch.
     */
    private NewsEntity entity;
    /**
     * Comment popup for this article, built at the end of initView; reassigning newsId later does
     * not change the value it was given.
     */
    private CommentWindow newsCommentWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // ButterKnife.bind fills the @BindView fields, so it has to run before initView, which
        // uses them at once.
        ButterKnife.bind(this);


        // initView creates newsCommentWindow and initListener dereferences it, so the two calls
        // must stay in this order.
        initView();
        initListener();
    }

    private void initListener() {
        // The window decides when the editor opens; the listener only forwards to
        // showCommentInput.
        newsCommentWindow.setCommentWindowListener(() -> {
            showCommentInput();
        });
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The fetch runs only while no record is held. After a failed request entity stays null,
        // so each return to the foreground retries; after a success, resuming does not reload.
        if (entity == null) {
            Bundle bun = getIntent().getExtras();
            if (bun != null) {
                String value = bun.getString("id");
                if (!TextUtils.isEmpty(value)) {
                    newsId = value;
                }
            }
            getNewData();
        }
    }

    /**
     * Liking is one-way and needs a login and a loaded record; an already liked record only gets a
     * toast. On success the count is raised locally rather than refetched, so likeNum 7 becomes 8
     * and the filled icon is shown.
     */
    public void likeNews() {
        if (!isLogin()) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (entity.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId() + "");
        HttpUtils.getInstance().GET(mActivity, "https://portal.example/jeecg-boot/news/news/applike" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                entity.setIsLike(1);
                entity.setLikeNum(entity.getLikeNum() + 1);
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                tvDianZanCount.setText(entity.getLikeNum() + "");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Fetches the record for newsId, parses the "result" member of the response into entity with
     * fastjson and refreshes the title and footer views from it. The article page is loaded only
     * after this succeeds; a failure leaves every view as it was.
     */
    private void getNewData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsId);
        HttpUtils.getInstance().GET(mActivity, "https://portal.example/jeecg-boot/news/news/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String jsonString = body.optString("result");
                entity = JSON.parseObject(jsonString, NewsEntity.class);
                baseTitleName.setText(entity.getTitle());
                tvCommentCount.setText(entity.getCommentNum() + "");
                newsCommentWindow.setTitle(entity.getCommentNum() + "条评论");
                // hitcount goes through StringUtlis.handCount, while the other counters are
                // printed raw.
                tvLookCount.setText(StringUtlis.handCount(entity.getHitcount()));
                // isCollection and isLike work as flags: 0 shows the empty icon and any other
                // value shows the filled one.
                if (entity.getIsCollection() == 0) {
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                } else {
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                tvDianZanCount.setText(entity.getLikeNum() + "");
                if (entity.getIsLike() == 0) {
                    ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
                } else {
                    ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                }
                // The id is URI-encoded before it is appended as the query parameter of the page
                // URL.
                String id = StringUtlis.encodeURIComponent(entity.getId());
                String url = "https://portal.example/share/newsDetail.html?id="+id;
                webView.loadUrl(url);
            }

            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }

    private void initView() {
        baseTitleIconMenu.setImageResource(R.mipmap.ic_qing_li);
        // This id is the one handed to CommentWindow at the end of initView, so a notification's
        // "id" extra (see onResume) is taken here already.
        newsId = getIntent().getStringExtra("newsId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) newsId = getIntent().getStringExtra("id");
        // A wide viewport with overview mode makes the page fit the screen width; JavaScript is
        // enabled and may open windows automatically.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Every link is loaded back into this same WebView and reported as handled, so navigation
        // stays inside the activity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // relative is hidden once loading reaches 100%, and later loads do not show it
                // again.
                if (newProgress == 100) {
                    relative.setVisibility(View.GONE);
                }

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                linearWebView.setVisibility(View.GONE);
                flVideoView.setVisibility(View.VISIBLE);
                flVideoView.addView(view);

                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                linearWebView.setVisibility(View.VISIBLE);
                flVideoView.setVisibility(View.GONE);
                flVideoView.removeAllViews();
                super.onHideCustomView();
            }
        });
        newsCommentWindow = new CommentWindow(mActivity, newsId);
    }

    /**
     * Requests the other orientation: portrait requests landscape, and anything else requests
     * portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //取消全屏设置
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //正在横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                //隐藏状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is nulled so the null
        // checks in onResume and onPause skip it afterwards.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

    }


    /**
     * Also bound to the menu icon; the binding calls it after onViewClicked(View) on the same
     * click, and its body does nothing.
     */
    @OnClick(R.id.base_title_icon_menu)
    public void onViewClicked() {
    }

    @OnClick({R.id.linear_collect, R.id.linear_share, R.id.base_title_icon, R.id.base_title_icon_menu, R.id.linear_comment, R.id.linear_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_collect:
                newsCollect();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_icon_menu:
                clearWebCache();
                break;
            case R.id.linear_comment:
                newsCommentWindow.showWindow(view);
                break;
            case R.id.linear_like:
                likeNews();
                break;
        }
    }

    /**
     * Shows the progress dialog and clears cached data through DataCleanManagerUtils. After 500 ms
     * on baseHandler it hides the dialog and reloads the page built from newsId.
     */
    private void clearWebCache() {
        showDialog();
        DataCleanManagerUtils.clearAllCache(mActivity);
        baseHandler.postDelayed(() -> {
            hideDialog();
            String url = "https://portal.example/share/newsDetail.html?id=" + newsId;
            webView.loadUrl(url);
        }, 500);
    }

    /**
     * Opens the Umeng share board offering WeChat Moments, WeChat, QQ and Qzone, with a web card
     * built from the given URL, title, thumbnail and summary. Only a completed share gives
     * feedback, a toast; start, error and cancel do nothing.
     */
    public void share(String url, String title, String thumbUrl, String summmary) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(mActivity, thumbUrl));  //缩略图
        web.setDescription(summmary);//描述
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("已成功分享");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .withMedia(web)
                .open();
    }

    /**
     * Needs a loaded record. The share URL is the newsShare page plus parameters that ShareUtils
     * derives from the entity, and the article image goes through handleThumbnailImagePath to
     * become the thumbnail.
     */
    private void showShareDialog() {
        if (entity == null) {
            return;
        }
        Map<String, String> params = ShareUtils.getNewsShareParams(mActivity, entity);
        String imageUrl = ImageLoader.handleThumbnailImagePath(StringUtlis.getNewsImg(entity));
        ShareUtils.share(mActivity, "https://portal.example/share/newsShare.html", joinParams(params), entity.getTitle(), imageUrl, entity.getSummary());
    }


    /**
     * 发表评论
     */

    public void showCommentInput() {
        // Opens a floating editor from input_comment_layout, with tv_send_comment as the submit
        // view and et_comment as the input. Submitting posts the text through sendInputData;
        // cancelling does nothing.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(ViewGroup rootView) {

            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * Posts the comment for the loaded article; nothing is sent while entity is null.
     */
    private void sendInputData(String content) {
        if (entity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "https://portal.example/jeecg-boot/news/news/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The screen changes only when commentType is 0. For example, commentNum 12
                // becomes 13 in both tvCommentCount and the popup title "13条评论", the new item
                // built from the text is appended, and points are awarded through JiFenUtils. For
                // other types a successful post changes nothing on screen.
                if (entity.getCommentType() == 0) {
                    VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                    newsCommentWindow.addCommentItem(videoComment);
                    entity.setCommentNum(entity.getCommentNum() + 1);
                    tvCommentCount.setText(entity.getCommentNum() + "");
                    newsCommentWindow.setTitle(entity.getCommentNum() + "条评论");
                    JiFenUtils.jiFenComment(mActivity);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
                showToast("评论失败");
            }
        });
    }


    /**
     * Toggles the collected state by the current isCollection flag: 1 posts unCollection, and any
     * other value posts collection. The flag and icon flip only in the success callback, so a
     * failed request leaves both as they were.
     */
    private void newsCollect() {
        if (!isLogin()) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (entity.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", entity.getId() + "");
            HttpUtils.getInstance().Post(mActivity, params, "https://portal.example/jeecg-boot/news/news/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", entity.getId() + "");
            HttpUtils.getInstance().Post(mActivity, params, "https://portal.example/jeecg-boot/news/news/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }
}
