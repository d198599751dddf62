/*
 * Fetches the list of live channels from the server, plays the selected channel's FLV stream in
 * the video view, and lets the user comment on, collect and share that channel. The field
 * cloumnLive holds the current channel. It comes from the intent's "data" extra, from the first
 * fetched record, or from a tapped row, and updateUi, startVideo, getCount and the action handlers
 * all read it. A single Timer polls the online viewer count for whichever channel is current, and
 * onDestroy cancels it along with the player.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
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

public class LiveListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_on_line_count)
    TextView tvOnLineCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.tv_look_plan)
    TextView tvLookPlan;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * The player controller is attached to videoView and switched to live mode in initView;
     * startVideo writes the thumbnail and title into it.
     */
    private StandardVideoController controller;

    /**
     * Backs mAdapter; getData clears it when page is 1 and appends otherwise, then notifies the
     * adapter.
     */
    private List<CloumnLive> mList = new ArrayList<>();
    private RecyclerAdapter<CloumnLive> mAdapter;
    /**
     * Index of the highlighted row, compared with each row's position in convert. It starts at 0,
     * so the first row is highlighted, which matches the first record that getData auto-plays. It
     * becomes -1 when the screen opens with a channel from the intent.
     */
    private int mPosition = 0;
    /**
     * Stays null until startTimer first schedules it; that null check keeps startTimer from ever
     * scheduling a second timer.
     */
    private Timer timer;

    /**
     * Sent as pageNo. Refresh resets it to 1, load-more increments it, and a failed load-more
     * decrements it again.
     */
    private int page = 1;

    private CommentWindow newsCommentWindow;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.tv_to_input)
    TextView tvToInput;
    private CloumnLive cloumnLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);

        // initView must run first because it creates mAdapter and newsCommentWindow, which
        // initListener and getData both use.
        initView();
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        // The title starts empty and no id is set yet; updateUi fills in both for the current
        // channel.
        newsCommentWindow = new CommentWindow(mActivity, "", "http://203.0.113.10:8080/jeecg-boot/cloumnLive/cloumnLive/queryCloumnLiveCommentByMainId");

        cloumnLive = (CloumnLive) getIntent().getSerializableExtra("data");
        if (cloumnLive != null) {
            // No adapter position equals -1, so no row is highlighted for a channel passed in from
            // outside the list.
            mPosition = -1;
            // This runs before mAdapter is built, which works because updateUi only touches bound
            // views and newsCommentWindow. It also starts the viewer-count timer.
            updateUi();
        }

        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.live_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());
                TextView infodate = holder.getView(R.id.info_date);
                TextView textView = holder.getView(R.id.info_title);
                textView.setText(cloumnLive.getName());
                infodate.setText(cloumnLive.getCreateTime());
                // Only the row at mPosition is drawn in blue; every other row gets the title
                // colour, so recycled holders never keep a stale highlight.
                if (position == mPosition) {
                    infodate.setTextColor(getMyColor(R.color.blue));
                    textView.setTextColor(getMyColor(R.color.blue));
                } else {
                    infodate.setTextColor(getMyColor(R.color.textTitleColor));
                    textView.setTextColor(getMyColor(R.color.textTitleColor));
                }
                //往期回顾
                holder.getView(R.id.tv_look_list).setOnClickListener(view -> {
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);
        // Load-more is off, so the list is filled only by refresh, and getData asks for everything
        // in one page.
        trlView.setEnableLoadmore(false);

        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        controller.setLive();
        // Playback waits until the controller exists, because startVideo writes the title and
        // thumbnail into it.
        if (cloumnLive != null) startVideo();
    }


    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // With pageSize 999999 and pageNo 1, one request returns the whole list.
        params.put("pageSize", "999999");
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot/cloumnLive/cloumnLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<CloumnLive> records = JSON.parseArray(recordsStr, CloumnLive.class);
                // Page 1 replaces the list and ends the refresh animation; any other page appends
                // and ends the load-more animation.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }

                mList.addAll(records);
                mAdapter.notifyDataSetChanged();

                // A channel is auto-played only when none is current, so later refreshes never
                // interrupt what is playing. mPosition 0 already highlights this first row.
                if (mList.size() > 0 && cloumnLive == null) {
                    cloumnLive = mList.get(0);
                    startVideo();
                }

                // Called even when the list is empty; updateUi does nothing while cloumnLive is
                // null.
                updateUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    // Undoes the increment made in onLoadMore, so a retry asks for the same page
                    // again.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }


    private void updateUi() {
        if (cloumnLive != null) {
            // 0 shows the empty collect icon, and any other value shows the collected one.
            if (cloumnLive.getIsCollection() == 0) {
                ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivCollect.setImageResource(R.mipmap.detail_title_collected);
            }
            tvPingjiaCount.setText(cloumnLive.getCommentNum() + "");
            // A comment count of 5 gives the window title "5条评论".
            newsCommentWindow.setTitle(cloumnLive.getCommentNum() + "条评论");
            newsCommentWindow.setId(cloumnLive.getId());

            //获取在线人数
            startTimer();
        }
    }

    private void startTimer() {
        // The count is fetched on every call, even once the timer exists, so switching channel
        // shows the new figure at once. The existing timer then keeps polling, and since getCount
        // reads cloumnLive at each tick it follows the current channel.
        getCount();
        if (timer != null) {
            return;
        }

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getCount();
            }
        };

        // The first tick comes 1000 ms after scheduling, then every 2*60*1000 = 120000 ms, on the
        // Timer's background thread.
        timer.scheduleAtFixedRate(task, 1000, 2 * 60 * 1000);
    }

    private void getCount() {
        // Returns early so polling before any channel is chosen sends no request.
        if (cloumnLive == null) {
            return;
        }
        //获取在线观看人数
        String streamName = cloumnLive.getStream();
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot//live/streamOnlineUserNum?streamName=" + streamName, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                try {
                    // optInt yields 0 when "result" is missing or not numeric, so the label then
                    // shows a count of 0.
                    int count = body.optInt("result");
                    tvOnLineCount.setText("在线观看人数：" + count);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
            }
        });

    }

    private void startVideo() {
        try {
            if (cloumnLive == null) {
                showToast("播放数据不能为空");
                return;
            }
            // The previous stream is released before the new URL is set, so switching rows never
            // plays two streams.
            videoView.release();
            // The stream URL is taken from the "flvUrl" entry of the pull-URL map. A missing map
            // or a value that is not a String throws and is caught below.
            String flvUrl = (String) cloumnLive.getPullUrl().get("flvUrl");
            videoView.setUrl(flvUrl);
            ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), controller.getThumb());
            controller.setTitle(cloumnLive.getName());
            videoView.start();
        } catch (Exception e) {
            // Any failure while setting up playback shows a toast instead of crashing the
            // activity.
            showToast("直播发生错误");
        }
    }

    private void lookPlan() {
        Intent intent = new Intent(mActivity, LivePlanActivity.class);
        // Passes the current channel, which may still be null if nothing has loaded yet.
        intent.putExtra("data", cloumnLive);
        startActivity(intent);
    }

    private void initListener() {
        // Tapping a row moves the highlight, makes that record current, refreshes counts and
        // icons, then restarts playback on its stream.
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            mAdapter.notifyDataSetChanged();
            cloumnLive = mList.get(position);
            updateUi();
            startVideo();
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
                // Waits 500 ms before incrementing page and fetching; with load-more disabled this
                // only runs if load-more is triggered some other way.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });
        // The comment window's input action opens the same floating editor as the tv_to_input
        // field.
        newsCommentWindow.setCommentWindowListener(() -> showCommentInput());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that its UMShareListener callbacks are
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
    public void onBackPressed() {
        // The player manager handles back first, for example to leave fullscreen; the activity
        // closes only when it does not consume the press.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels polling; setting timer to null leaves startTimer's guard
        // consistent.
        videoView.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.linear_collect, R.id.linear_comment,
            R.id.linear_share, R.id.linear_like, R.id.tv_look_plan, R.id.tv_to_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_collect:
                collectVideo();
                break;
            case R.id.linear_comment:
                newsCommentWindow.showWindow(view);
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.tv_look_plan:
                lookPlan();
                break;
            case R.id.tv_to_input:
                showCommentInput();
                break;
        }
    }

    /**
     * 分享
     *
     * @param url   分享的网站地址
     * @param title 分享的文章标题
     * @param icon  图标网址
     * @param desc  描述文字
     */
    public void share(String url, String title, String icon, String desc) {
        //网页对象
        UMWeb web = new UMWeb(url);
        //创建标题
        web.setTitle(title);
        //创建缩略图(网络图片)
        UMImage umImage = new UMImage(mActivity, icon);
        web.setThumb(umImage);
        //创建描述
        web.setDescription(desc);
        // The share panel offers only WeChat Moments and WeChat chat, and only a successful share
        // shows a toast; errors and cancels are silent.
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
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

    private void showShareDialog() {
        if (cloumnLive == null) {
            return;
        }
        // Returns silently when no channel is current, because the share link and text both come
        // from it.
        Map<String, String> params = ShareUtils.getTvVideoShareParams(mActivity, cloumnLive);
        // The link is the share page plus the query string joined from ShareUtils' parameters. The
        // thumbnail URL is the server path with the cover URL appended, and the channel name
        // serves as both title and description.
        share("http://tvstation.example/share/liveShare.html" + joinParams(params), cloumnLive.getName(),
                "http://203.0.113.10:8080/jeecg-boot/" + cloumnLive.getCoverUrl(), cloumnLive.getName());
    }

    //评论弹框。
    public void showCommentInput() {
        // The EditorHolder names the input layout, its send button and its text field; only
        // onSubmit does anything, passing the typed text to sendInputData.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(ViewGroup contentView) {
            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    private void sendInputData(String content) {
        // Without a current channel there is no id to attach the comment to, so nothing is sent.
        if (cloumnLive == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.10:8080/jeecg-boot/cloumnLive/cloumnLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评价成功");
                // After the server accepts, the new comment is added to the window locally instead
                // of reloading the list. The count is bumped by one, and updateUi redraws the
                // count label and the window title.
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                newsCommentWindow.addCommentItem(videoComment);
                cloumnLive.setCommentNum(cloumnLive.getCommentNum() + 1);
                updateUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    public void collectVideo() {
        // Returns silently when isLogin() is false or no channel is current.
        if (!isLogin() || cloumnLive == null) {
            return;
        }
        //取消收藏
        if (cloumnLive.getIsCollection() == 1) {
            // Posting to the unCollection endpoint removes a collected channel (flag 1); the else
            // branch collects it.
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());
            HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.10:8080/jeecg-boot/cloumnLive/cloumnLive/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // The flag and icon change only after the server confirms; on error both stay
                    // as they were, so the UI never claims a state the server rejected.
                    cloumnLive.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
            //收藏
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());
            HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.10:8080/jeecg-boot/cloumnLive/cloumnLive/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // Setting 1 here means the next tap takes the uncollect branch above.
                    cloumnLive.setIsCollection(1);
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
