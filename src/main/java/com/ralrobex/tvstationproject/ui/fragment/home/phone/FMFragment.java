/*
 * Shows a list of FM live channels, plays the selected channel's FLV stream in a live-mode video
 * view, and offers like, comment, collect and share actions plus a program schedule for that
 * channel. onCreateView binds the views and then calls initView, getData and initListener in that
 * order. When the channel list loads, getData picks the first channel if none is selected yet,
 * builds the comment window, fetches the schedule and refreshes the counters; updateUi in turn
 * calls addCount to fetch the view count. A row click changes mPosition and cloumnLive and repeats
 * the refresh, schedule and playback steps. The field cloumnLive is the shared selection that
 * every action reads, and it stays null until a non-empty list arrives.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.CloumnLivePlan;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.home.live.LivePlanActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.ui.window.CommentWindow;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class FMFragment extends BaseFragment {
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_fm_icon)
    ImageView ivFmIcon;
    @BindView(R.id.relative_view)
    RelativeLayout relativeView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.iv_fm_type)
    ImageView ivFmType;
    @BindView(R.id.tv_fm_type)
    TextView tvFmType;
    @BindView(R.id.tv_fm_name)
    TextView tvFmName;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fm_base_name)
    TextView tvFmBaseName;
    @BindView(R.id.recycler_jm_view)
    RecyclerView recyclerJmView;
    @BindView(R.id.relative_jie_mu)
    RelativeLayout relativeJieMu;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.text_jing_pin)
    TextView textJingPin;
    @BindView(R.id.text_jie_mu)
    TextView textJieMu;
    @BindView(R.id.linear_look)
    LinearLayout linearLook;
    private Unbinder unbinder;
    /**
     * mAdapter holds a reference to mList itself, so getData refills that same list in place and
     * then notifies the adapter instead of replacing the list.
     */
    private RecyclerAdapter<CloumnLive> mAdapter;
    private List<CloumnLive> mList = new ArrayList<>();
    /**
     * jmList backs jmAdapter and is cleared and refilled by each getCloumnLivePlan response.
     */
    private List<CloumnLivePlan> jmList = new ArrayList<>();
    /**
     * The selected channel, or null until getData receives at least one record; most actions
     * return early or rely on it being non-null.
     */
    private CloumnLive cloumnLive;
    /**
     * The index in mList of the highlighted row; it starts at 0 to match getData, which selects
     * mList.get(0) on the first load.
     */
    private int mPosition = 0;
    private StandardVideoController controller;
    /**
     * Sent as pageNo; nothing in this class changes it, so requests use page 1.
     */
    private int page = 1;
    /**
     * Created in getData's success callback; updateUi and the comment click both call it, so they
     * depend on that callback having run first.
     */
    private CommentWindow newsCommentWindow;
    private RecyclerAdapter<CloumnLivePlan> jmAdapter;
    /**
     * Returns a fragment with an empty arguments Bundle; all of its data comes from network calls
     * made after the view is created.
     */
    public static FMFragment newInstance() {
        Bundle args = new Bundle();

        FMFragment fragment = new FMFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before getData and initListener, because the response callback
        // notifies mAdapter and initListener sets a click listener on mAdapter.
        initView();
        getData();
        initListener();
        return view;
    }

    private void initView() {
        // Binds one channel row: title, cover image, and a status icon that marks the row at
        // mPosition. For example, with mPosition 2 the third row gets the icon_music image and
        // every other row gets icon_play.
        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.fm_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());
                TextView textView = holder.getView(R.id.info_title);
                textView.setText(cloumnLive.getName());

                ImageView ivPlay = holder.getView(R.id.iv_play);
                ImageView ivInfoIcon = holder.getView(R.id.info_icon);
                // A null or empty cover URL shows the placeholder instead of starting an image
                // load.
                if (TextUtils.isEmpty(cloumnLive.getCoverUrl())) {
                    ivInfoIcon.setImageResource(R.mipmap.ic_placeholder);
                } else {
                    ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), ivInfoIcon);
                }

                if (position == mPosition) {
                    ImageLoader.loadImageResurce(mActivity, R.mipmap.icon_music, ivPlay);
                } else {
                    ivPlay.setImageResource(R.mipmap.icon_play);
                }

            }
        };

        // Nested scrolling is turned off on both lists, so neither one handles nested scroll
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        jmAdapter = new RecyclerAdapter<CloumnLivePlan>(mActivity, jmList, R.layout.live_plan_item) {
            @Override
            protected void convert(ViewHolder holder, CloumnLivePlan cloumnLivePlan, int position) {
                holder.setText(R.id.tv_plan_name, cloumnLivePlan.getLiveWhat());
                // Both plan times are reformatted to the month, day, hour and minute pattern and
                // joined as "begin - end" in a single label.
                final String beginTime = DateUtils.stringFormatTo(cloumnLivePlan.getLiveBeginTime(), "MM月dd日 HH时mm分");
                final String endTime = DateUtils.stringFormatTo(cloumnLivePlan.getLiveEndTime(), "MM月dd日 HH时mm分");
                holder.setText(R.id.tv_plan_time, beginTime + " - " + endTime);
            }
        };
        recyclerJmView.setNestedScrollingEnabled(false);
        recyclerJmView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerJmView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerJmView.setAdapter(jmAdapter);

        // The controller is switched to live mode, and the view uses the Ijk player factory to
        // play the stream URL that startVideo sets.
        controller = new StandardVideoController(mActivity);
        videoView.setPlayerFactory(IjkPlayerFactory.create());
        videoView.setVideoController(controller);
        controller.setLive();

    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // pageSize 999999 asks for the whole channel list in one request, so no further pages are
        // ever requested.
        params.put("pageNo", "" + page);
        params.put("pageSize", "999999");
        // The query string from joinParams is appended to the list endpoint, and the callback
        // parses the result.records string with fastjson.
        HttpUtils.getInstance().GET(mActivity, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                final String recordsStr = body.optJSONObject("result").optString("records");
                final List<CloumnLive> records = JSON.parseArray(recordsStr, CloumnLive.class);
                // The list is cleared before parsing is checked, so a null parse result leaves it
                // empty rather than stale.
                mList.clear();
                if (records != null) {
                    mList.addAll(records);
                }
                mAdapter.notifyDataSetChanged();

                // On a reload the current selection's id is kept, so the comment window stays tied
                // to the channel already chosen; the id stays empty when nothing is selected.
                String id = "";
                if (cloumnLive != null) {
                    id = cloumnLive.getId();
                }

                // Only the first non-empty load picks a default channel and loads its blurred
                // background and icon; playback does not start here, only in startVideo.
                if (mList.size() > 0 && cloumnLive == null) {
                    cloumnLive = mList.get(0);
                    id = cloumnLive.getId();
                    ImageLoader.loadImageBlurUrl(mActivity, cloumnLive.getCoverUrl(), imageView);
                    ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), ivFmIcon);
                }
                // The comment window is rebuilt on every list load with the chosen id, and then
                // the schedule and counters are refreshed for the same selection.
                initCommentWindow(id);
                getCloumnLivePlan();
                updateUi();
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                // Any failure of the list request dismisses the dialog and shows a failure toast,
                // leaving the previous list and selection in place.
                hideDialog();
                showToast("加载失败");
            }
        });
    }

    /**
     * Does nothing when no channel is selected. Otherwise it requests plans for that channel,
     * sending today's date in yyyy-MM-dd form as liveEndTime_begin.
     */
    private void getCloumnLivePlan() {
        if (cloumnLive == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cloumnFmLiveId" , cloumnLive.getId());
        params.put("liveEndTime_begin" , DateUtils.format(new Date(), "yyyy-MM-dd"));

        HttpUtils.getInstance().GET(mActivity, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLivePlan/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                final String recordsStr = body.optJSONObject("result").optString("records");
                final List<CloumnLivePlan> livePlanList = JSON.parseArray(recordsStr, CloumnLivePlan.class);
                jmList.clear();
                if (livePlanList != null && livePlanList.size() > 0) {
                    jmList.addAll(livePlanList);
                }

                // An empty plan list shows nullView in place of the rows; a non-empty list hides
                // it.
                if (jmList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                jmAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                // A failed plan request only dismisses the dialog, so jmList keeps its previous
                // contents.
                hideDialog();
            }
        });
    }

    /**
     * A new window replaces any earlier one; its listener opens the floating comment editor
     * through showCommentInput.
     */
    private void initCommentWindow(final String id) {
        newsCommentWindow = new CommentWindow(mActivity, id, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryCloumnFmLiveCommentByMainId");
        newsCommentWindow.setCommentWindowListener(() -> {
            showCommentInput();
        });
    }

    /**
     * Redraws the collect, like and comment indicators from cloumnLive. A flag of 0 shows the
     * not-set icon and any other value shows the set icon. The counts are written as strings, the
     * comment window title becomes count plus suffix, and the view count is fetched again through
     * addCount.
     */
    private void updateUi() {
        if (cloumnLive != null) {
            if (cloumnLive.getIsCollection() == 0) {
                ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivCollect.setImageResource(R.mipmap.detail_title_collected);
            }
            tvDianZanCount.setText("" + cloumnLive.getLikeNum());

            if (cloumnLive.getIsLike() == 0) {
                ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
            } else {
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
            }

            tvPingjiaCount.setText("" + cloumnLive.getCommentNum());
            newsCommentWindow.setTitle(cloumnLive.getCommentNum() + "条评论");
            newsCommentWindow.setId(cloumnLive.getId());

            addCount();
        }
    }

    /**
     * Fetches the selected channel by id and copies only seeNum from the response into cloumnLive
     * and the count label; every other field in the response is ignored.
     */
    private void addCount() {
        Map<String,String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());

        HttpUtils.getInstance().GET(mActivity, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                String result = body.optString("result");
                final CloumnLive entity = JSON.parseObject(result, CloumnLive.class);
                cloumnLive.setSeeNum(entity.getSeeNum());
                tvLookCount.setText("" + cloumnLive.getSeeNum());
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Plays the current selection. A null cloumnLive raises an exception inside the try block of
     * the overload, which turns it into an error toast.
     */
    public void startVideo() {
        startVideo(cloumnLive);
    }

    /**
     * Chooses between the playing and paused labels in startVideo; it is initialized to true.
     */
    private boolean isPlay = true;
    private void startVideo(final CloumnLive cloumnLive) {
        try {
            // The previous stream is released before the new URL is set, so switching channels
            // does not leave the old player running.
            videoView.release();
            // getPullUrl is a map, and its flvUrl entry is cast to String. A missing map or a
            // wrong type throws, and the catch block shows a toast.
            String flvUrl = (String) cloumnLive.getPullUrl().get("flvUrl");
            videoView.setUrl(flvUrl);
            videoView.start();
            ImageLoader.loadImageBlurUrl(mActivity, cloumnLive.getCoverUrl(), imageView);
            ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), ivFmIcon);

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
        // On a row click the highlight moves first by setting mPosition and notifying the adapter.
        // The clicked channel then becomes the selection, and its counters, schedule and stream
        // are loaded in that order.
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            mAdapter.notifyDataSetChanged();
            cloumnLive = mList.get(mPosition);
            updateUi();
            getCloumnLivePlan();
            startVideo(cloumnLive);
        });
    }

    /**
     * Requires a login, and an isLike of 1 stops a second like with a toast. Only after the server
     * succeeds are the flag and count changed locally, for example likeNum 5 becomes 6 and the
     * icon switches to liked.
     */
    public void likeFM() {
        if (!isLogin()) {
            return;
        }

        if (cloumnLive.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("id", "" + cloumnLive.getId());

        HttpUtils.getInstance().GET(mActivity, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/like" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                cloumnLive.setIsLike(1);
                cloumnLive.setLikeNum(cloumnLive.getLikeNum() + 1);
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                tvDianZanCount.setText("" + cloumnLive.getLikeNum());
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                // A failed like is only logged, so the icon and count are left unchanged.
                Log.e("","");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the fragment lifecycle: it resumes here and pauses in onPause.
        videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @OnClick({R.id.linear_like, R.id.linear_comment, R.id.linear_collect, R.id.linear_share, R.id.text_jing_pin, R.id.text_jie_mu})
    public void onViewClicked(View view) {
        // Without a selected channel only the two tab labels respond; like, comment, collect and
        // share are ignored.
        if (cloumnLive == null && view.getId() != R.id.text_jing_pin && view.getId() != R.id.text_jie_mu) {
            return;
        }
        switch (view.getId()) {
            case R.id.linear_like:
                likeFM();
                break;
            case R.id.linear_comment:
                newsCommentWindow.showWindow(view);
                break;
            case R.id.linear_collect:
                collectVideo();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.text_jing_pin:
                lookJingPin();
                break;
            case R.id.text_jie_mu:
                lookPlan();
                break;
            case R.id.tv_look_plan:
                if (cloumnLive == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, LivePlanActivity.class);
                intent.putExtra("data", cloumnLive);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    private void showShareDialog() {
        // ShareUtils builds query parameters from the channel, and they are appended to the share
        // page URL. The thumbnail is the cover path appended to the server base path.
        final Map<String, String> params = ShareUtils.getFmShareParams(mActivity, cloumnLive);
        ShareUtils.share(mActivity, "https://assets.example/share/liveShare.html", joinParams(params), cloumnLive.getName(),
              "https://assets.example/jeecg-boot/" + cloumnLive.getCoverUrl(), "分享自我看邢客户端");
    }

    /**
     * Shows the channel list panel and hides the schedule panel; the active tab text turns black
     * and the other turns textContentColor. lookPlan does the reverse.
     */
    private void lookJingPin() {
        relativeView.setVisibility(View.VISIBLE);
        relativeJieMu.setVisibility(View.GONE);
        textJingPin.setTextColor(getMyColor(R.color.black));
        textJieMu.setTextColor(getMyColor(R.color.textContentColor));
    }

    private void lookPlan() {
        relativeJieMu.setVisibility(View.VISIBLE);
        relativeView.setVisibility(View.GONE);
        textJingPin.setTextColor(getMyColor(R.color.textContentColor));
        textJieMu.setTextColor(getMyColor(R.color.black));
    }

    /**
     * Shares a web card with a title, thumbnail and description through the Umeng panel limited to
     * WeChat Moments, WeChat, QQ and QZone. Only a successful result gives feedback, as a toast;
     * start, error and cancel do nothing.
     */
    public void share(String url, String title, String coverUrl, String content) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(mActivity, coverUrl);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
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

    public void showCommentInput() {
        // Opens the floating editor using input_comment_layout, with tv_send_comment as the send
        // control and et_comment as the input field. A submit hands the text to sendInputData, and
        // a cancel does nothing.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(final String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(final ViewGroup rootView) {

            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * Posts the channel id and comment text. On success a local VideoComment built from the text
     * is appended to the window, and commentNum is incremented, for example 3 to 4. updateUi then
     * relabels the count and the window title and triggers addCount again.
     */
    private void sendInputData(final String content) {
        final Map<String,String> params = new HashMap<>();
        params.put("id", cloumnLive.getId());
        params.put("comment", content);

        HttpUtils.getInstance().Post(mActivity, params, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                showToast("评价成功");
                final VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                newsCommentWindow.addCommentItem(videoComment);
                cloumnLive.setCommentNum(cloumnLive.getCommentNum() + 1);
                updateUi();
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                // A failed comment post is only logged; the editor text is not added to the
                // window.
                Log.e("","");
            }
        });
    }

    //收藏
    public void collectVideo() {
        // Requires a login. An isCollection of 1 posts to unCollection and any other value posts
        // to collection. The local flag and icon change only in the success callback, so a failed
        // request leaves both as they were.
        if (!isLogin()) {
            return;
        }

        if (cloumnLive.getIsCollection() == 1) {
            final Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());

            HttpUtils.getInstance().Post(mActivity, params, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(final JSONObject body) {
                    cloumnLive.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(final Request error, final int code, final Exception e) {
                    Log.e("","");
                }
            });
        } else {
            final Map<String, String> params = new HashMap<>();
            params.put("id", "" + cloumnLive.getId());

            HttpUtils.getInstance().Post(mActivity, params, "https://assets.example/jeecg-boot/cloumnFmLive/cloumnFmLive/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(final JSONObject body) {
                    cloumnLive.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(final Request error, final int code, final Exception e) {
                    Log.e("","");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is paused and released before unbind, because unbind clears the bound
        // videoView field.
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }

        unbinder.unbind();
    }
}
