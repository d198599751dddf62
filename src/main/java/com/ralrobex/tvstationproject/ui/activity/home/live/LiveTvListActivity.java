/*
 * Lists live channels and plays the selected channel's FLV stream in a VideoView driven by a
 * live-mode StandardVideoController. The bottom bar shows that channel's collection state, comment
 * count and an online viewer count that a timer refreshes. All actions read the shared field
 * cloumnLive, the current channel. An item passed in the intent starts playing at once; otherwise
 * the first pull-to-refresh load picks the first list item. Each switch goes through updateUi,
 * which retargets the comment window and polls the viewer count. The list's highlighted row is
 * tracked separately in mPosition.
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
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveTvListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.tv_on_line_count)
    TextView tvOnLineCount;
    @BindView(R.id.tv_look_plan)
    TextView tvLookPlan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;

    /**
     * Backing list of the adapter; getData clears it for page 1 and appends for later pages.
     */
    private List<CloumnLive> mList = new ArrayList<>();
    /**
     * Current channel, null until one comes from the intent or the first successful list load;
     * collect, share, comment, plan and count polling all act on it.
     */
    private CloumnLive cloumnLive;
    private RecyclerAdapter<CloumnLive> mAdapter;
    /**
     * Adapter position drawn in blue; it starts at 0 so the first row is highlighted when getData
     * auto-selects mList.get(0).
     */
    private int mPosition = 0;
    /**
     * Page requested by getData; value 1 means replace the list rather than append.
     */
    int page = 1;
    private CommentWindow newsCommentWindow;
    /**
     * Created once by startTimer and cancelled in onDestroy, so at most one polling task runs per
     * activity.
     */
    private Timer timer;
    private StandardVideoController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);
        initView();
        // The refresh listener that performs the load is attached by initListener, called next.
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        // Channel the caller passed under the key "data"; when absent, getData later selects the
        // first loaded item.
        cloumnLive = (CloumnLive) getIntent().getSerializableExtra("data");
        newsCommentWindow = new CommentWindow(mActivity, "", "https://media.example/jeecg-boot/cloumnLive/cloumnLive/queryCloumnLiveCommentByMainId");
        if (cloumnLive != null) {
            // -1 matches no adapter position, so no row is highlighted until the user taps one,
            // since the intent channel's index in the list is not known.
            mPosition = -1;
            updateUi();
        }
        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.live_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                //封面图
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());
                TextView infodate = (TextView) holder.getView(R.id.info_date);
                TextView textView = (TextView) holder.getView(R.id.info_title);
                textView.setText(cloumnLive.getName());
                infodate.setText(cloumnLive.getCreateTime());
                // Both branches set the color because row views are recycled; without the else a
                // reused row would keep a stale blue highlight.
                if (position == mPosition) {
                    infodate.setTextColor(getMyColor(R.color.blue));
                    textView.setTextColor(getMyColor(R.color.blue));
                } else {
                    infodate.setTextColor(getMyColor(R.color.textTitleColor));
                    textView.setTextColor(getMyColor(R.color.textTitleColor));
                }
                holder.getView(R.id.tv_look_list).setOnClickListener(v -> {
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
        // With load-more off, data arrives only through refresh, which always requests page 1.
        trlView.setEnableLoadmore(false);

        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        // Live mode is set on the controller before any URL is given, so playback of the intent
        // channel below starts with live controls.
        controller.setLive();
        // Plays the intent channel right away instead of waiting for the list request.
        if (cloumnLive != null) startVideo();
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // The large page size makes one request return the whole channel list.
        params.put("pageSize", "999999");
        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/cloumnLive/cloumnLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Channels sit in result.records as a JSON array string, parsed into CloumnLive
                // objects by fastjson.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<CloumnLive> records = JSON.parseArray(recordsStr, CloumnLive.class);
                // Page 1 replaces the list and ends the refresh animation; any later page appends
                // and ends the load-more animation.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                // Auto-selects only when nothing is playing yet, so a refresh never interrupts the
                // channel the user or intent chose.
                if (mList.size() > 0 && LiveTvListActivity.this.cloumnLive == null) {
                    LiveTvListActivity.this.cloumnLive = mList.get(0);
                    startVideo();
                }
                // Runs after every successful load, refreshing the bottom bar and triggering an
                // immediate viewer-count fetch.
                updateUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // A failed first page empties the list; a failed later page steps page back, e.g.
                // 3 to 2, so the next load-more asks for 3 again.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Syncs the bottom bar and comment window with cloumnLive; it is called on selection, after
     * each load and after posting a comment.
     */
    private void updateUi() {
        if (cloumnLive != null) {
            //设置收藏
            if (cloumnLive.getIsCollection() == 0) {
                ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivCollect.setImageResource(R.mipmap.detail_title_collected);
            }

            //设置评论
            tvPingjiaCount.setText("" + cloumnLive.getCommentNum());
            newsCommentWindow.setTitle(cloumnLive.getCommentNum() + "条评论");
            // Points the comment window at the current channel so it loads and posts that
            // channel's comments.
            newsCommentWindow.setId(cloumnLive.getId());
            startTimer();
        }
    }

    /**
     * Each call fetches the count immediately; the timer is only created on the first call, and
     * later calls return early after the fetch.
     */
    private void startTimer() {
        getCount();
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
        // First tick after 1000 ms, then every 1000*60*2 = 120000 ms, i.e. two minutes; each tick
        // reads cloumnLive anew, so a channel switch redirects polling without rescheduling.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000 * 60 * 2);
    }

    private void getCount() {
        if (cloumnLive == null) return;
        // The viewer count is looked up by the channel's stream name passed as a query parameter.
        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot//live/streamOnlineUserNum?streamName=" + cloumnLive.getStream(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                try {
                    // optInt yields 0 when result is missing or not numeric, so the label then
                    // shows 0.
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

    /**
     * Releases the previous stream before setting the new URL, so switching channels restarts the
     * player instead of keeping the old source.
     */
    private void startVideo() {
        try {
            if (cloumnLive == null) {
                showToast("播放数据不能为空");
                return;
            }
            videoView.release();
            // The FLV address is read from the pullUrl map; any exception here, including a
            // missing map, ends in the error toast instead of crashing.
            String flvUrl = (String) cloumnLive.getPullUrl().get("flvUrl");
            videoView.setUrl(flvUrl);
            // The cover loads into the controller's thumbnail view, shown before the stream
            // renders.
            ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), controller.getThumb());
            controller.setTitle(cloumnLive.getName());
            videoView.start();
        } catch (Exception e) {
            showToast("直播发生错误");
        }
    }

    private void lookPlan() {
        Intent intent = new Intent(mActivity, LivePlanActivity.class);
        intent.putExtra("data", cloumnLive);
        // Passes the current channel and type 0 to the schedule screen.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void initListener() {
        // A tap updates the highlight, switches the channel, refreshes the bar and then restarts
        // playback, in that order, so updateUi polls the new stream's count.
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
                // Refresh always restarts from page 1 so getData replaces the list.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more waits 500 ms and then increments page before fetching, so a failure in
                // getData rolls it back.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });
        // The comment window's input action opens the floating editor whose submit posts via
        // sendInputData.
        newsCommentWindow.setCommentWindowListener(() -> showCommentInput());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish share flows that returned through
        // another activity.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: resumed here, paused in onPause.
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity closes only if the manager
        // did not consume it.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the stream and the polling timer so no more count requests run after the screen is
        // gone.
        videoView.release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.linear_collect, R.id.linear_comment, R.id.linear_share, R.id.tv_look_plan, R.id.linear_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_collect://收藏
                collectVideo();
                break;
            case R.id.linear_comment://评论
                // Opens the comment list anchored to the tapped bar item.
                newsCommentWindow.showWindow(view);
                break;
            case R.id.linear_share://分享
                showShareDialog();
                break;
            case R.id.tv_look_plan:
                lookPlan();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a web card with title, thumbnail and description and opens the share panel limited to
     * the two WEIXIN targets; only a successful result shows a toast.
     */
    public void share(String url, String title, String imageUrl, String content) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(mActivity, imageUrl));
        umWeb.setDescription(content);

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
                .withMedia(umWeb)
                .open();
    }

    private void showShareDialog() {
        // Nothing to share before a channel is selected.
        if (cloumnLive == null) return;
        Map<String, String> params = ShareUtils.getTvVideoShareParams(mActivity, cloumnLive);
        // The share page URL carries ShareUtils' parameters as a query string, and the relative
        // cover path is prefixed with the server base.
        share("https://media.example/share/liveShare.html" + joinParams(params),
                cloumnLive.getName(),
                "https://media.example/jeecg-boot/" + cloumnLive.getCoverUrl(),
                cloumnLive.getName());
    }

    /**
     * The editor uses the given layout with its send button and text field; only submit has an
     * effect.
     */
    public void showCommentInput() {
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

    private void sendInputData(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/cloumnLive/cloumnLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // On success the comment is added locally from the typed text instead of reloading
                // the list, and the count is bumped by one.
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                newsCommentWindow.addCommentItem(videoComment);
                cloumnLive.setCommentNum(cloumnLive.getCommentNum() + 1);
                // Refreshes the count label and window title; it also triggers an immediate
                // viewer-count fetch through startTimer.
                updateUi();
                // Awards points for commenting only after the server accepted the comment.
                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Requires login and a selected channel; the value 1 selects un-collect, anything else
     * collect.
     */
    public void collectVideo() {
        if (!isLogin()) return;
        if (cloumnLive == null) return;
        //收藏
        if (cloumnLive.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", cloumnLive.getId() + "");
            HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/cloumnLive/cloumnLive/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // State and icon change only on server success, so a failed request leaves the
                    // toggle where it was and a repeat tap retries the same action.
                    cloumnLive.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", cloumnLive.getId() + "");
            HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/cloumnLive/cloumnLive/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // Setting 1 here makes the next tap take the un-collect branch.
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
