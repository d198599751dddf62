/*
 * Shows a list of FM live streams, with the selected stream playing in the video view above it and
 * bottom actions to share, collect, comment on and view the schedule of that stream. The selected
 * stream is held in cloumnLive. It comes from the launching intent's "data" extra, or else from
 * the first row of the loaded list. Tapping a row replaces cloumnLive, updates the bottom bar
 * through updateUi and restarts playback through startVideo. updateUi uses newsCommentWindow, so
 * initCommentWindow runs before it in both initView and getData. updateUi also starts a timer that
 * polls the online viewer count until onDestroy cancels it.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.CommentWindow;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.json.JSONObject;

public class FMListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_look_plan)
    TextView tvLookPlan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_on_line_count)
    TextView tvOnLineCount;
    @BindView(R.id.iv_fm_icon)
    ImageView ivFmIcon;
    @BindView(R.id.tv_fm_name)
    TextView tvFmName;
    @BindView(R.id.iv_fm_type)
    ImageView ivFmType;
    @BindView(R.id.tv_fm_type)
    TextView tvFmType;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_fm_base_name)
    TextView tvFmBaseName;

    /**
     * Binds mList to the rows; the row whose index equals mPosition shows the music icon instead
     * of the play icon.
     */
    private RecyclerAdapter<CloumnLive> mAdapter;
    private List<CloumnLive> mList = new ArrayList<>();
    private CloumnLive cloumnLive;
    /**
     * Index of the row marked as playing. It stays 0 when no stream came in the intent, matching
     * getData's fallback to mList.get(0). It becomes -1 when a stream did come in, so no row is
     * marked.
     */
    private int mPosition = 0;
    private StandardVideoController controller;
    private CommentWindow newsCommentWindow;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_live);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);
        initView();
        // The first load goes through the refresh listener's onRefresh, which sets page to 1 and
        // calls getData.
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        cloumnLive = (CloumnLive) getIntent().getSerializableExtra("data");
        if (cloumnLive != null) {
            // -1 never equals a row position in convert, so the stream from the intent is not
            // shown as a list row.
            mPosition = -1;
            initCommentWindow(cloumnLive.getId());
            updateUi();
        }

        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.fm_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());
                TextView textView = (TextView) holder.getView(R.id.info_title);
                textView.setText(cloumnLive.getName());
                ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
                ImageView ivInfoIcon = (ImageView) holder.getView(R.id.info_icon);
                // An empty cover URL shows the placeholder instead of loading an image.
                if(TextUtils.isEmpty(cloumnLive.getCoverUrl())) {
                    ivInfoIcon.setImageResource(R.mipmap.ic_placeholder);
                } else {
                    ImageLoader.loadImageUrl(mActivity,cloumnLive.getCoverUrl(),ivInfoIcon);
                }
                if (position == mPosition) {
                    ImageLoader.loadImageResurce(mActivity, R.mipmap.icon_music, ivPlay);
                } else {
                    ivPlay.setImageResource(R.mipmap.icon_play);
                }
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, OrientationHelper.VERTICAL));

        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);

        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        videoView.setPlayerFactory(IjkPlayerFactory.create());
        controller.setLive();
        // A stream passed in the intent starts playing at once, without waiting for the list
        // request.
        if (cloumnLive != null) startVideo(cloumnLive);

        // Pull-up loading is off, so the onLoadMore path does not run from the gesture and page
        // normally stays at 1.
        trlView.setEnableLoadmore(false);
    }

    int page = 1;

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // The very large page size asks for every record in a single page.
        params.put("pageSize", "999999");
        HttpUtils.getInstance().GET(mActivity, "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The records array under "result" is read as a string and parsed into CloumnLive
                // objects.
                String s = body.optJSONObject("result").optString("records");
                List<CloumnLive> list = JSON.parseArray(s, CloumnLive.class);
                // Page 1 replaces the list contents; a later page would be appended after the
                // existing rows.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                String cloumnLiveId = "";
                if (cloumnLive != null) {
                    cloumnLiveId = cloumnLive.getId();
                }
                // The first row is used only when nothing is selected yet, so a refresh never
                // replaces a stream chosen from the intent or by a tap.
                if (mList.size() > 0 && cloumnLive == null) {
                    cloumnLive = mList.get(0);
                    cloumnLiveId = cloumnLive.getId();
                    startVideo(cloumnLive);
                }
                // The comment window is rebuilt on each successful load. With an empty list and no
                // stream, it gets an empty id and updateUi does nothing.
                initCommentWindow(cloumnLiveId);
                updateUi();
            }

            @Override
            public void onError(Request request, int errorCode, Exception e) {
                // On failure the first page clears mList and notifies the adapter, so no stale
                // rows stay on screen.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    // Undoes the increment made in onLoadMore, so a retry asks for the same page
                    // again. For example, a failed page 2 sets page back to 1.
                    page--;
                    trlView.finishLoadmore();
                }

            }
        });
    }

    private void initCommentWindow(String cloumnFmLiveId) {
        // Each call replaces the previous window, so a listener must be attached again on each new
        // one.
        newsCommentWindow = new CommentWindow(mActivity, cloumnFmLiveId, "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryCloumnFmLiveCommentByMainId");
        // The comment window's callback opens the floating comment editor.
        newsCommentWindow.setCommentWindowListener(() -> showCommentInput());
    }

    private void updateUi() {
        if (cloumnLive != null) {
            // 0 means not collected; any other value shows the collected icon.
            if (cloumnLive.getIsCollection() == 0) {
                ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivCollect.setImageResource(R.mipmap.detail_title_collected);
            }
            tvPingjiaCount.setText("" + cloumnLive.getCommentNum());
            // The window title is the comment count followed by the comments label.
            newsCommentWindow.setTitle(cloumnLive.getCommentNum() + "条评论");
            newsCommentWindow.setId(cloumnLive.getId());
            // Runs on every selection change and after every comment, so the viewer count is
            // fetched once right away each time.
            startTimer();
        }
    }

    private void startTimer() {
        getCount();
        // Only one timer is ever scheduled; later calls only do the immediate fetch above.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getCount();
            }
        };
        // The first tick comes after 1000 ms, then one every 2 × 60 × 1000 = 120000 ms. getCount
        // reads cloumnLive on each tick, so the poll follows the current selection.
        timer.scheduleAtFixedRate(timerTask, 1000, 2 * 60 * 1000);
    }

    private void getCount() {
        if (cloumnLive == null)
            return;
        // The stream id is sent as the stream name to get its online user count.
        HttpUtils.getInstance().GET(mActivity, "https://cdn.example/jeecg-boot//live/streamOnlineUserNum" + "?streamName=" + cloumnLive.getId(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                try {
                    // optInt yields 0 when "result" is missing or not a number.
                    int result = body.optInt("result");
                    tvOnLineCount.setText("在线观看人数：" + result);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Request request, int errorCode, Exception e) {

            }
        });
    }

    private void startVideo(CloumnLive cloumnLive) {
        try {
            // The previous stream is released before the new URL is set, so only one stream plays.
            videoView.release();
            // A missing pullUrl map or a non-string "rtmpUrl" value throws here and ends in the
            // catch, which shows the error toast.
            String playUrl = (String) cloumnLive.getPullUrl().get("rtmpUrl");
            videoView.setUrl(playUrl);
            videoView.start();
            ImageLoader.loadImageBlurUrl(mActivity, cloumnLive.getCoverUrl(), imageView);
            ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), ivFmIcon);
            // isPlay is set to true and never changed in this class, so the playing label and icon
            // are shown.
            if (isPlay) {
                tvFmType.setText("正在播放...");
                ImageLoader.loadImageResurce(mActivity, R.mipmap.icon_music, ivFmType);
            } else {
                tvFmType.setText("播放已暂停");
                ivFmType.setImageResource(R.mipmap.icon_play);
            }
            tvFmName.setText(cloumnLive.getName());
        } catch (Exception e) {
            showToast("直播发生错误");
        }


    }

    private void initListener() {
        // A tap replaces the selection, refreshes the bottom bar and restarts playback with the
        // tapped row.
        mAdapter.setOnItemClickListener((v, position) -> {
            mPosition = position;
            // All rows are redrawn so the previously marked row goes back to the play icon.
            mAdapter.notifyDataSetChanged();
            cloumnLive = mList.get(position);
            updateUi();
            startVideo(cloumnLive);
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Waits 500 ms before moving to the next page; onError in getData undoes this
                // increment on failure.
                baseHandler.postDelayed(() -> {
                    ++page;
                    getData();
                }, 500);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that share callbacks such as onResult are
        // delivered.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and cancels polling. timer is set back to null, so a later startTimer
        // would create a new one.
        videoView.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 是否播放
     */
    private boolean isPlay = true;


    @OnClick({R.id.iv_back, R.id.tv_look_plan, R.id.linear_share, R.id.linear_collect, R.id.linear_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_plan:
                // A schedule can be opened only once a stream is selected.
                if (cloumnLive == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, LivePlanActivity.class);
                intent.putExtra("data", cloumnLive);
                // type 1 makes LivePlanActivity query the FM schedule endpoint instead of the TV
                // one.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.linear_collect:
                collectVideo();
                break;
            case R.id.linear_comment:
                if (newsCommentWindow != null) newsCommentWindow.showWindow(view);
                break;
        }
    }

    /**
     * 分享对话框
     */
    private void showShareDialog() {
        if (cloumnLive == null) return;
        // The FM share parameters are joined into a query string and added to the share page URL;
        // the thumbnail URL is the server base path plus the cover path.
        Map<String, String> params = ShareUtils.getFmShareParams(mActivity, cloumnLive);
        ShareUtils.share(mActivity, "https://cdn.example/share/liveShare.html", joinParams(params),
                cloumnLive.getName(), "https://cdn.example/jeecg-boot/" + cloumnLive.getCoverUrl(), "分享自我看邢客户端");
    }

    /**
     * Builds a web link share with a title, thumbnail and description, offered on four targets.
     * Only success is reported to the user, with a toast.
     */
    public void share(String varUrl, String title, String imageUrl, String text) {
        UMWeb web = new UMWeb(varUrl);//连接地址
        web.setTitle(title);//标题
        web.setThumb(new UMImage(mActivity, imageUrl));//缩略图
        web.setDescription(text);//描述
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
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
                }).withMedia(web).open();
    }


    public void showCommentInput() {
        // Opens the floating editor with the comment input layout; only onSubmit acts, passing the
        // text to sendInputData.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(ViewGroup viewGroup) {

            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    private void sendInputData(String content) {
        Map<String, String> params = new HashMap<>();
        // The comment is attached to the stream selected at the time of sending.
        params.put("id", cloumnLive.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评价成功");
                // On success, a local comment item is added to the window instead of reloading the
                // comments. The count is raised by one, and updateUi then refreshes the count
                // label and window title.
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                newsCommentWindow.addCommentItem(videoComment);
                cloumnLive.setCommentNum(cloumnLive.getCommentNum() + 1);
                updateUi();
            }

            @Override
            public void onError(Request request, int errorCode, Exception e) {
                Log.e("", "");
                showToast("评价失败");
            }
        });
    }

    /**
     * 收藏和取消收藏视频
     */
    public void collectVideo() {
        // Returns early when isLogin() is false or no stream is selected.
        if (!isLogin() || cloumnLive == null) {
            return;
        }
        // Only 1 is treated as collected here. Any other value sends a collect request, and the
        // local flag and icon change only after the server confirms.
        if (cloumnLive.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLive/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    cloumnLive.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request request, int errorCode, Exception e) {
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLive/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    cloumnLive.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request request, int errorCode, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }
}
