/*
 * Shows one news article: its body loads in an X5 WebView from the id passed in the launching
 * intent, while the like count, like state and comment count come from a JSON detail request, and
 * the first page of comments fills a RecyclerView. onCreate binds the views, configures the
 * WebView and the comment adapter, and attaches the WebView callbacks. onResume then requests the
 * detail and the comments, so both are fetched again whenever the screen returns to the
 * foreground, for example after adding a comment. The parsed entity field is shared state: the
 * like, share and comment-navigation actions read it, and likeNews updates it in place. Header and
 * bottom-bar taps all route through onViewClicked.
 */
package com.ralrobex.shaHeTravel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.DataCleanManagerUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 新闻详情页
 */
public class HotArticleDetailActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    @BindView(R.id.base_title_icon)
    ImageView        baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView         baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView        baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView         baseTitleRightText;
    /**
     * Parsed article detail, null until the first detail request succeeds; the like, share and
     * comment actions depend on it being set.
     */
    private NewsEntity             entity;
    @BindView(R.id.iv_like)
    ImageView        ivLike;
    @BindView(R.id.tv_like_count)
    TextView         tvLikeCount;
    @BindView(R.id.linear_like)
    LinearLayout     linearLike;
    @BindView(R.id.linear_share)
    LinearLayout     linearShare;
    @BindView(R.id.linear_bottom)
    LinearLayout     linearBottom;
    @BindView(R.id.linear_look_more_comment)
    LinearLayout     linearLookMoreComment;
    @BindView(R.id.recycler_view_comment)
    RecyclerView     recyclerViewComment;
    @BindView(R.id.linear_comment)
    LinearLayout     linearComment;
    /**
     * Article id read from the launching intent in initView; every request and page URL is keyed
     * by it, so initView must run before initData.
     */
    private String                 newsId;
    /**
     * Backing list owned by commentAdapter; getCommens replaces its contents in place rather than
     * swapping the reference, so the adapter keeps seeing the same list.
     */
    private List<VideoComment>     commentList     = new ArrayList<>();
    private RecyclerAdapter<VideoComment> commentAdapter;
    @BindView(R.id.web_view)
    WebView          webView;
    @BindView(R.id.linear_web_view)
    LinearLayout      linearWebView;
    @BindView(R.id.fl_video_view)
    FrameLayout       flVideoView;
    @BindView(R.id.relative)
    RelativeLayout    relative;
    @BindView(R.id.text_to_comment)
    TextView         textToComment;
    @BindView(R.id.text_comment_count)
    TextView         textCommentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_article_detail);
        // Views must be bound before initView touches them, and initView must create the comment
        // adapter before onResume starts the comment request whose callback notifies it.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
        initListener();
    }

    /**
     * Attaches the WebView callbacks: link clicks stay in this view, load completion reveals the
     * comments, and full-screen video is moved into a separate container.
     */
    private void initListener() {
        webView.getX5WebViewExtension();
        webView.setWebViewClient(new WebViewClient() {
            // Loads every clicked link in this same WebView and returns true to mark the
            // navigation as handled, so it is not passed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress runs from 0 to 100; only the final value swaps the relative layout out
                // for the comment section, so comments appear after the page has finished loading.
                if (i == 100) {
                    relative.setVisibility(View.GONE);
                    linearComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen video: the page container is hidden and the player view supplied by
                // the engine is attached to flVideoView.
                linearWebView.setVisibility(View.GONE);
                flVideoView.setVisibility(View.VISIBLE);
                flVideoView.addView(view);
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                linearWebView.setVisibility(View.VISIBLE);
                flVideoView.setVisibility(View.GONE);
                // Removing the player view leaves the container empty, so a later onShowCustomView
                // does not stack a second child on top.
                flVideoView.removeAllViews();
                super.onHideCustomView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is needed because onDestroy sets webView to null.
        if (webView != null) {
            webView.onResume();
        }
        // Runs on every resume, not only the first, so the counts and comments reflect changes
        // made in screens opened from here.
        initData();
    }

    private void initData() {
        getNewData();
        getCommens();
    }


    /**
     * 获取新闻详情
     */
    private void getNewData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsId);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/queryById"+joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The detail sits as a JSON string under result and is parsed with fastjson into
                // NewsEntity, replacing any earlier entity.
                String result = body.optString("result");
                entity = JSON.parseObject(result, NewsEntity.class);
                tvLikeCount.setText(entity.getLikeNum().toString());
                // An isLike of 0 shows the unliked icon; any other value shows the liked one.
                if (entity.getIsLike() == 0) {
                    ivLike.setImageResource(R.mipmap.icon_lf_like_false);
                } else {
                    ivLike.setImageResource(R.mipmap.icon_lf_like_true);
                }
                // Counts above 99 are capped in the label: 150 shows 评论(99+), while 42 shows
                // 评论(42).
                textCommentCount.setText("评论(" + ((entity.getCommentNum() > 99 ) ? "99+" : entity.getCommentNum() )+")");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }


    /**
     * 获取评论
     */
    private void getCommens() {
        Map<String, String> params = new HashMap<>();
        params.put("id", newsId);
        // Only the first page of ten comments is requested here; the look-more screen is where
        // further comments are viewed.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/queryNewsCommentByMainId" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String records = body.optJSONObject("result").optString("records");
                List<VideoComment> list = JSON.parseArray(records, VideoComment.class);
                // Clearing before adding keeps repeated resumes from duplicating the comments.
                commentList.clear();
                commentList.addAll(list);
                commentAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }


    /**
     * Reads the article id, configures the WebView and starts loading the article page, then
     * builds the comment list adapter.
     */
    private void initView() {
        baseTitleName.setText("详情");
        baseTitleIconMenu.setImageResource(R.mipmap.ic_qing_li);
        newsId = getIntent().getStringExtra("newsId");
        WebSettings settings =webView.getSettings();

        settings.setJavaScriptEnabled(true);//webView 支持js交互
        settings.setUseWideViewPort(true);//自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setSupportZoom(true);// 支持缩放
        settings.setBlockNetworkImage(false);// 允许加载网络图片

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page URL carries newsId as its id query parameter; the page starts loading here in
        // onCreate, while the detail and comments wait for onResume.
        webView.loadUrl("https://news.example/share/meetingNewsDetail.html?id="+newsId);

        // Each row binds the avatar, name, time and text, then builds a fresh image grid for that
        // comment.
        commentAdapter = new RecyclerAdapter<VideoComment>(mActivity, commentList, R.layout.shahe_comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VideoComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());

                GridView gridView = (GridView) holder.getView(R.id.grid_view);
                List<String> strings = new ArrayList<>();
                // commentImgUrl is a comma-separated list of image URLs: "a.jpg,b.jpg" yields two
                // grid cells, while an empty value hides the grid and leaves the list empty.
                if (StringUtlis.isEmpty(entity.getCommentImgUrl())) {
                    gridView.setVisibility(View.GONE);
                } else {
                    String[] split = entity.getCommentImgUrl().split(",");
                    for (String s : split) {
                        strings.add(s);
                    }
                    gridView.setVisibility(View.VISIBLE);
                }
                // A new adapter is made on every bind, so a recycled row's grid never shows the
                // previous comment's images.
                UniversalAdapter<String> mAdapter = new UniversalAdapter<String>(mActivity, strings, R.layout.sh_comment_image_item_layout) {
                    @Override
                    public void convert(UniversalViewHolder holder, int position, String s) {
                        ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
                        ImageLoader.loadThumbnailImageUrl(mActivity, s, iv_item);
                    }
                };
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(mActivity, PreviewImgActivity.class);
                        intent.putExtra("checkedImg",strings.get(i));
                        // The cast holds because strings was created as an ArrayList; the preview
                        // screen gets the tapped URL plus the full list for that comment.
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) strings);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewComment.setAdapter(commentAdapter);
        recyclerViewComment.setNestedScrollingEnabled(false);
    }





    /*
     * 全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void fullScreen() {
        int screenLayout = getResources().getConfiguration()
                .orientation; // 获取屏幕方向
        if (screenLayout == Configuration.ORIENTATION_PORTRAIT) {
            //切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Matches the window flags to the orientation: landscape hides the status bar and portrait
     * forces it visible, with the opposite flag cleared first so the two never apply together.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; onResume resumes it again.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field set to null before super.onDestroy; the null
        // checks in onResume and onPause rely on this.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int i) {

    }

    /**
     * 清除wevView缓存
     */
    private void clearWebCache() {
        showDialog();
        DataCleanManagerUtils.clearAllCache(mActivity);
        baseHandler.postDelayed(() -> {
            hideDialog();
            String url = "https://news.example/share/newsDetail.html?id=" + newsId;
            webView.loadUrl(url);
        }, 500);
    }



    /*
     * 展示分享弹窗
     */
    private void showShareDialog() {
        Map<String, String> params = ShareUtils.getNewsShareParams(mActivity, entity);
        String imageUrl = ImageLoader.handleThumbnailImagePath(StringUtlis.getNewsImg(entity));
        ShareUtils.share(mActivity, "https://news.example/share/meetingNewsShare.html", joinParams(params), entity.getTitle(), imageUrl,
                entity.getSummary());
    }

    /**
     * One handler serves the five clickable views wired in the view binding; the view id picks the
     * action.
     */
    @OnClick({R.id.base_title_icon, R.id.linear_like, R.id.linear_share, R.id.linear_look_more_comment,R.id.text_to_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.linear_like:
                likeNews();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.linear_look_more_comment:
                toLookMoreComment();
                break;
            case R.id.text_to_comment:
                toComment();
                break;
        }
    }


    /**
     * 给新闻点赞
     */
    public void likeNews() {
        // isLogin acts as the guard; when it returns false, nothing is sent.
        if (!isLogin())
            return;
        // A second like is refused locally with a toast and no request is sent.
        if (entity.getIsLike()== 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + newsId);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/applike" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // On success the entity and the UI are updated locally instead of fetched again: a
                // likeNum of 5 becomes 6 and the icon switches to liked.
                entity.setIsLike(1);
                entity.setLikeNum(entity.getLikeNum() + 1);
                ivLike.setImageResource(R.mipmap.icon_lf_like_true);
                tvLikeCount.setText(entity.getLikeNum().toString());
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }


    /**
     * 查看更多评论
     */
    private void toLookMoreComment() {
        Intent intent = new Intent(mActivity, CommentsActivity.class);
        // Passes the entity's id rather than newsId, so the detail must already have loaded.
        intent.putExtra("id", entity.getId());
        startActivity(intent);
    }

    private void toComment() {
        // Opens the add-comment screen for this article; on return, onResume reloads the comments
        // and the count.
        Intent intent = new Intent(mActivity, AddCommentsActivity.class);
        intent.putExtra("id", entity.getId());
        startActivity(intent);
    }
}
