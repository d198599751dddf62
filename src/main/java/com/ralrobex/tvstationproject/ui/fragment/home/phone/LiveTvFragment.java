/*
 * Shows a live-TV screen: a four-column grid of live channels, a player streaming the selected
 * channel's m3u8 address, that channel's broadcast schedule, and a two-column grid of featured
 * columns, with like, collect, comment and share actions for the selected channel. Pull-to-refresh
 * calls getData and getHomeData. getData fills the channel grid, picks the first channel when none
 * is selected, starts playback, rebuilds the comment window, then loads the schedule and refreshes
 * the counters. The selected channel lives in cloumnLive and is shared by every action and
 * callback. The schedule and view-count callbacks compare against it so that replies for a channel
 * no longer selected are dropped.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videocontroller.StandardVideoController;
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
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.CloumnLivePlan;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.ui.window.CommentWindow;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Relies on members of BaseFragment that are not declared here: mActivity, joinParams,
 * initProgress, isLogin, showToast, hideDialog and getMyColor.
 */
public class LiveTvFragment extends BaseFragment {

    /**
     * ButterKnife fills these views in onCreateView, and onDestroyView unbinds them. Touch them
     * only between those two calls.
     */
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.tv_look_plan)
    TextView tvLookPlan;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    @BindView(R.id.linear_look)
    LinearLayout linearLook;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.text_jing_pin)
    TextView textJingPin;
    @BindView(R.id.text_jie_mu)
    TextView textJieMu;
    @BindView(R.id.recycler_jm_view)
    RecyclerView recyclerJmView;
    @BindView(R.id.relative_jie_mu)
    RelativeLayout relativeJieMu;
    @BindView(R.id.relative_jing_pin)
    RelativeLayout relativeJingPin;
    @BindView(R.id.rv_video_view)
    RecyclerView rvVideoView;
    @BindView(R.id.null_view)
    NullView nullView;
    private Unbinder unbinder;

    /**
     * The selected channel, or null until a load returns a non-empty list or the user taps a
     * channel. It is the same object held in mList. Like, collect and comment callbacks change it
     * in place, so updateUi later reads their results from it.
     */
    CloumnLive cloumnLive;
    /**
     * Built with an empty id in initView, so a tap and initListener both have a window before any
     * data arrives. Each successful getData replaces it with one bound to the selected channel.
     */
    CommentWindow newsCommentWindow;

    /**
     * The three adapters keep references to mList, jmList and specialCloumnList. Those lists are
     * only cleared and refilled in place and are never reassigned, so each notifyDataSetChanged
     * sees the new contents.
     */
    RecyclerAdapter<CloumnLive> mAdapter;
    List<CloumnLive> mList = new ArrayList<>();
    /**
     * On page 1 a response replaces mList and ends the refresh animation; any other page ends
     * load-more instead. onRefresh resets it to 1.
     */
    int page = 1;
    private StandardVideoController controller;
    private Timer timer;
    private RecyclerAdapter boutiqueAdapter;
    private List<SpecialCloumn> specialCloumnList = new ArrayList<>();
    private RecyclerAdapter<CloumnLivePlan> jmAdapter;
    private List<CloumnLivePlan> jmList = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument bundle; it reads no arguments.
     */
    public static LiveTvFragment newInstance() {
        Bundle args = new Bundle();
        LiveTvFragment fragment = new LiveTvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();
        initListener();
        return view;
    }

    /**
     * Builds the three adapters over their field lists, assigns layout managers, sets up the
     * refresh layout and creates the video controller. No network work happens here.
     */
    private void initView() {
        newsCommentWindow = new CommentWindow(mActivity, "");

        boutiqueAdapter = new RecyclerAdapter<SpecialCloumn>(mActivity, specialCloumnList, R.layout.home_jp_item_layout) {
            @Override
            protected void convert(ViewHolder holder, SpecialCloumn entity, int position) {
                ImageView view = (ImageView) holder.getView(R.id.iv_video);
                ImageLoader.loadThumbnailImageUrl(mActivity, entity.getCoverUrl(), view);
                holder.setText(R.id.tv_video_name, entity.getType_dictText());
            }
        };

        // Two-column grid of featured columns. Nested scrolling is turned off so the grid moves
        // with the surrounding layout instead of scrolling on its own.
        rvVideoView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvVideoView.setNestedScrollingEnabled(false);
        rvVideoView.setAdapter(boutiqueAdapter);

        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.tv_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.profile_image);
                ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), imageView);
                holder.setText(R.id.text_action_name, cloumnLive.getName());
            }
        };

        jmAdapter = new RecyclerAdapter<CloumnLivePlan>(mActivity, jmList, R.layout.live_plan_item) {
            @Override
            protected void convert(ViewHolder holder, CloumnLivePlan cloumnLivePlan, int position) {
                holder.setText(R.id.tv_plan_name, cloumnLivePlan.getLiveWhat());
                // Formats the begin and end times with the same pattern and joins them as "<begin>
                // - <end>" in one line of text.
                String beginTime = DateUtils.stringFormatTo(cloumnLivePlan.getLiveBeginTime(), "MM月dd日 HH时mm分");
                String endTime = DateUtils.stringFormatTo(cloumnLivePlan.getLiveEndTime(), "MM月dd日 HH时mm分");
                holder.setText(R.id.tv_plan_time, beginTime + " - " + endTime);
            }
        };

        // Vertical schedule list with a divider between rows. Nested scrolling is off, as for the
        // featured grid.
        recyclerJmView.setNestedScrollingEnabled(false);
        recyclerJmView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerJmView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerJmView.setAdapter(jmAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);
        // Load-more is switched off, so channels are loaded only by a refresh.
        trlView.setEnableLoadmore(false);

        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        videoView.setScreenScaleType(3);

        // Puts the controller into its live-stream mode.
        controller.setLive();
    }

    /**
     * Requests page `page` with a page size of 999999, so a single response carries the whole
     * channel list. The URL query string comes from joinParams.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "999999");
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The channel array sits under result.records and is parsed with fastjson into
                // CloumnLive objects.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<CloumnLive> records = JSON.parseArray(recordsStr, CloumnLive.class);

                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);

                mAdapter.notifyDataSetChanged();

                // id stays empty unless a channel is selected, and it becomes the comment window's
                // id below.
                String id = "";

                if (cloumnLive != null) {
                    id = cloumnLive.getId();
                }

                // Nothing selected yet: start playing the first live channel
                if (mList.size() > 0 && cloumnLive == null) {
                    cloumnLive = mList.get(0);
                    id = cloumnLive.getId();

                    startVideo();
                }
                // A fresh window is built on every success, bound to the current id and the
                // comment-query endpoint. Because it is a new instance, the listener that opens
                // the comment editor must be attached to it again.
                newsCommentWindow = new CommentWindow(mActivity, id, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/queryCloumnLiveCommentByMainId");
                newsCommentWindow.setCommentWindowListener(() -> showCommentInput());

                // Both calls do nothing while cloumnLive is null. getCloumnLivePlan returns early,
                // and updateUi checks for null.
                getCloumnLivePlan();
                updateUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // A failed first-page load empties the grid but keeps cloumnLive and the current
                // playback.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Loads the schedule for the selected channel, passing its id and today's date (yyyy-MM-dd) as
     * liveEndTime_begin.
     */
    final void getCloumnLivePlan() {

        if (cloumnLive == null)
            return;

        // Snapshot of the channel this request is for, checked by identity when the reply arrives.
        final CloumnLive planLive = cloumnLive;
        Map<String, String> params = new HashMap<>();
        params.put("cloumnLiveId", cloumnLive.getId());
        params.put("liveEndTime_begin", DateUtils.format(new Date(), "yyyy-MM-dd"));
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvapp.example/jeecg-boot/cloumnLivePlan/cloumnLivePlan/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                // Example: the user taps channel A, then channel B before A's reply arrives.
                // planLive is A and cloumnLive is B, so A's reply is ignored. A refresh does not
                // replace a selected cloumnLive, so the identity check still holds after getData.
                if (planLive != cloumnLive)
                    return;

                String recordsStr = body.optJSONObject("result").optString("records");
                List<CloumnLivePlan> livePlanList = JSON.parseArray(recordsStr, CloumnLivePlan.class);

                // Replies for a channel no longer selected are skipped, and the list is cleared on
                // every other response so a channel switch never shows the previous channel's
                // schedule. A null or empty parse leaves the list empty and shows the empty view.
                jmList.clear();
                if (livePlanList != null && livePlanList.size() > 0) {
                    jmList.addAll(livePlanList);
                }

                if (jmList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }

                jmAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // On failure only the dialog is hidden. The schedule list and the empty view keep
                // their previous state.
                hideDialog();
            }
        });
    }

    /**
     * Loads the featured columns. Unlike the channel list, here the array is the result value
     * itself, not result.records.
     */
    private void getHomeData() {
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvapp.example/jeecg-boot/specialCloumn/specialCloumn/queryColumnList", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                specialCloumnList.clear();

                String recordsStr = body.optString("result");
                List<SpecialCloumn> records = JSON.parseArray(recordsStr, SpecialCloumn.class);
                specialCloumnList.addAll(records);

                boutiqueAdapter.notifyDataSetChanged();
            }

            // On failure the previous featured list stays on screen.
            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }

    /**
     * Copies the selected channel's flags and counts into the icons, the counters and the comment
     * window, then asks the server for a fresh view count. It is called after a load, a channel
     * tap and a posted comment, so each of these also triggers a queryById request.
     */
    final void updateUi() {

        if (cloumnLive != null) {

            // Only 0 shows the plain icon; any other value shows the collected icon. The like icon
            // below follows the same rule.
            if (cloumnLive.getIsCollection() == 0) {
                ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivCollect.setImageResource(R.mipmap.detail_title_collected);
            }

            tvDianZanCount.setText(cloumnLive.getLikeNum() + "");
            if (cloumnLive.getIsLike() == 0) {
                ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
            } else {
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
            }

            tvPingjiaCount.setText(cloumnLive.getCommentNum() + "");

            // The window title is the comment count followed by a fixed suffix. For example,
            // commentNum 4 gives "4" plus the suffix.
            newsCommentWindow.setTitle(cloumnLive.getCommentNum() + "条评论");
            newsCommentWindow.setId(cloumnLive.getId());

            addCount();
        }

    }

    /**
     * Fetches the selected channel by id and copies only seeNum from the reply. The local like,
     * collect and comment values that the other callbacks set are therefore kept.
     */
    private void addCount() {
        Map<String, String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());
        final CloumnLive countLive = cloumnLive;
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                if (countLive != cloumnLive)
                    return;

                String result = body.optString("result");

                CloumnLive entity = JSON.parseObject(result, CloumnLive.class);

                cloumnLive.setSeeNum(entity.getSeeNum());

                tvLookCount.setText(cloumnLive.getSeeNum() + "");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Replaces whatever is playing with the selected channel's stream. The URL is the m3u8Url
     * entry of the channel's pull-url map. Any exception thrown inside, such as one from a null
     * map, is caught and shown as a toast rather than crashing the fragment.
     */
    public void startVideo() {

        try {
            if (cloumnLive == null) {
                showToast("播放数据不能为空");
                return;
            }

            // Releasing first stops the previous channel's stream before the player is pointed at
            // the new URL.
            videoView.release();
            Map map = cloumnLive.getPullUrl();
            String m3u8Url = (String) map.get("m3u8Url");

            videoView.setUrl(m3u8Url);
            // Shows the channel cover in the controller's thumbnail and its name as the title
            // before playback starts.
            ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), controller.getThumb());
            controller.setTitle(cloumnLive.getName());
            videoView.start();
        } catch (Exception e) {
            showToast("直播发生错误");
        }
    }


    /**
     * Shows the schedule panel and highlights its tab in black. lookJingPin does the reverse, so
     * exactly one of the two panels is visible at a time.
     */
    private void lookPlan() {
        relativeJieMu.setVisibility(View.VISIBLE);
        relativeJingPin.setVisibility(View.GONE);
        textJingPin.setTextColor(getMyColor(R.color.textContentColor));
        textJieMu.setTextColor(getMyColor(R.color.black));
    }

    private void initListener() {
        // The selection is replaced before the other calls, so the schedule load, the UI update
        // and the playback all use the tapped channel.
        mAdapter.setOnItemClickListener((view, position) -> {
            mAdapter.notifyDataSetChanged();
            cloumnLive = mList.get(position);
            getCloumnLivePlan();
            updateUi();
            startVideo();
        });

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A refresh reloads both the channel list and the featured columns from the first
                // page.
                page = 1;
                getData();
                getHomeData();
            }
        });

        boutiqueAdapter.setOnItemClickListener((view, position) -> {
            SpecialCloumn specialCloumn = specialCloumnList.get(position);
            Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
            // Passes the column as the "data" extra. This putExtra overload needs SpecialCloumn to
            // be Serializable or Parcelable.
            intent.putExtra("data", specialCloumn);
            startActivity(intent);
        });

        // Attaches the listener to the initial window. getData attaches it again to each window it
        // creates.
        newsCommentWindow.setCommentWindowListener(() -> showCommentInput());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        unbinder.unbind();
    }

    @OnClick({R.id.linear_collect, R.id.linear_comment, R.id.linear_like, R.id.linear_share,
            R.id.text_jie_mu, R.id.text_jing_pin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_collect:
                collectVideo();
                break;
            case R.id.linear_comment:
                // Opens the comment window anchored to the clicked comment button.
                newsCommentWindow.showWindow(view);
                break;
            case R.id.linear_like:
                likeTv();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.text_jie_mu:
                lookPlan();
                break;
            case R.id.text_jing_pin:
                lookJingPin();
                break;
        }
    }

    private void lookJingPin() {
        relativeJingPin.setVisibility(View.VISIBLE);
        relativeJieMu.setVisibility(View.GONE);
        textJingPin.setTextColor(getMyColor(R.color.black));
        textJieMu.setTextColor(getMyColor(R.color.textContentColor));
    }

    /**
     * Builds a web share card with a title, thumbnail and description, and offers four platforms.
     * Only a successful share shows a toast; start, error and cancel are ignored.
     */
    public void share(String url, String title, String thumbUrl, String desc) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(mActivity, thumbUrl));
        web.setDescription(desc);

        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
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
     * Does nothing until a channel is selected. The share page address is combined with the query
     * string built from ShareUtils' parameters for the channel. The cover path is prefixed with
     * the server base so it becomes a full image address.
     */
    private void showShareDialog() {
        if (cloumnLive == null)
            return;
        Map<String, String> params = ShareUtils.getTvVideoShareParams(mActivity, cloumnLive);
        ShareUtils.share(mActivity, "https://dcdn.tvapp.example/share/liveShare.html", joinParams(params),
                cloumnLive.getName(), "https://dcdn.tvapp.example/jeecg-boot/" + cloumnLive.getCoverUrl(), "分享自我看邢客户端");
    }

    /**
     * Opens the floating editor with the comment input layout, its send button and its text field.
     * Only a submit has an effect, and it posts the text through sendInputData.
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

    /**
     * Posts the comment for the selected channel. On success it appends a locally built comment
     * entry to the window without reloading, adds one to commentNum, refreshes the counters
     * through updateUi and then calls JiFenUtils.jiFenComment.
     */
    private void sendInputData(String content) {
        if (cloumnLive == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                newsCommentWindow.addCommentItem(videoComment);
                cloumnLive.setCommentNum(cloumnLive.getCommentNum() + 1);
                updateUi();
                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Requires a login and a selected channel. isLike == 1 blocks a second like with a toast.
     */
    public void likeTv() {

        if (!isLogin())
            return;

        if (cloumnLive == null)
            return;

        if (cloumnLive.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", cloumnLive.getId() + "");
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/applike" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Updates the channel locally instead of fetching it again. For example, likeNum 7
                // becomes 8 and the icon switches to liked.
                cloumnLive.setIsLike(1);
                cloumnLive.setLikeNum(cloumnLive.getLikeNum() + 1);
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                tvDianZanCount.setText(cloumnLive.getLikeNum() + "");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });

    }

    /**
     * Requires a login and a selected channel. isCollection == 1 sends the uncollect request; any
     * other value sends the collect request.
     */
    public void collectVideo() {

        if (!isLogin())
            return;

        if (cloumnLive == null)
            return;

        if (cloumnLive.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", cloumnLive.getId() + "");
            HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // On success only the flag and the icon change; no collection count is shown.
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
            HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.tvapp.example/jeecg-boot/cloumnLive/cloumnLive/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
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
