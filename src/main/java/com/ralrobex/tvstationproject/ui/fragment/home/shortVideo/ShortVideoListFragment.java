/*
 * Shows a pull-to-refresh, pageable list of short videos of one type, fetched from the video list
 * endpoint, with a popup that picks the sort order. Every fetch fills the one shared list `mList`
 * that the adapter draws, then redraws the adapter and toggles the empty view. `page` counts the
 * pages loaded so far: pull-down resets it to 1, load-more advances it, and `onResume` reloads
 * that many pages in a single request. Row actions arrive through the adapter listener; like and
 * collect update the row locally once the server confirms, while comment and item clicks open the
 * full-screen feed.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.shortVideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OrderByBean;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.TikTokActivity;
import com.ralrobex.tvstationproject.ui.adapter.VideoRecyclerViewAdapter;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.ui.window.ListChooseWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Hosted list fragment; `initView` must run before `initOrderByData` and `initListener`, because
 * both use the adapter and the choose window that `initView` creates.
 */
public class ShortVideoListFragment extends BaseFragment implements VideoRecyclerViewAdapter.VideoRecyclerViewAdapterListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * Sent as the `type` query parameter; read from the arguments in `initView` and "" when
     * absent.
     */
    private String value;

    private VideoRecyclerViewAdapter videoRecyclerViewAdapter;

    /**
     * The same instance is handed to the adapter, so every fetch mutates it in place and then
     * calls `notifyDataSetChanged` instead of replacing it.
     */
    private List<ShortVideoEntity> mList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * 1-based number of the last page requested; `refreshData` multiplies it by 15 to reload
     * everything shown so far.
     */
    private int page = 1;
    private final int size = 15;
    private ListChooseWindow listChooseWindow;
    private List<OrderByBean> orderByList = new ArrayList<>();
    /**
     * Stays null until the user picks an entry, and while null no `orderBy` parameter is sent.
     */
    private OrderByBean orderByBean;

    /**
     * Stores the video type under the "value" key that `initView` reads back.
     */
    public static ShortVideoListFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("value", value);
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initOrderByData();
        initListener();
        return view;
    }

    /**
     * Each entry pairs the label shown in the popup with the code sent as `orderBy`; the popup's
     * positions follow this list's order, so the selector callback can index `orderByList`
     * directly.
     */
    private void initOrderByData() {
        orderByList.clear();
        orderByList.add(new OrderByBean("发布时间到序", "0"));
        orderByList.add(new OrderByBean("发布时间正序", "7"));
        orderByList.add(new OrderByBean("评论数量到序", "5"));
        orderByList.add(new OrderByBean("评论数量正序", "6"));
        orderByList.add(new OrderByBean("点赞数量到序", "1"));
        orderByList.add(new OrderByBean("点赞数量正序", "2"));
        orderByList.add(new OrderByBean("观看数量到序", "3"));
        orderByList.add(new OrderByBean("观看数量正序", "4"));

        List<String> list = new ArrayList<>();
        for (OrderByBean orderByBean : orderByList) {
            list.add(orderByBean.getName());
        }
        // `listChooseWindow` has to exist already, which is why `onCreateView` calls `initView`
        // first.
        listChooseWindow.setData(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the feed page, so like and
        // collection states and ordering are reloaded without losing the pages already scrolled
        // through.
        refreshData();
    }

    private void initView() {
        value = getArguments().getString("value", "");
        initProgress(trlView);
        //初始化数据
        videoRecyclerViewAdapter = new VideoRecyclerViewAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(videoRecyclerViewAdapter);

        listChooseWindow = new ListChooseWindow(mActivity, "排序方式");

    }

    /**
     * Restarting at page 1 makes `getData` clear the list before appending, instead of adding to
     * it.
     */
    private void initData() {
        page = 1;
        getData();
    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more waits 500 ms on `baseHandler` before advancing the page; the increment
                // sits inside the runnable, so `page` only changes when the request is actually
                // sent.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                    }
                }, 500);
            }
        });

        videoRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            toTikTok(position);
        });

        videoRecyclerViewAdapter.setVideoRecyclerViewAdapterListener(this);

        // Once a row scrolls off screen, its player is released so hidden rows stop playing; a
        // player in full screen is left running.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.video_view);
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });

        // Tapping the empty view shows the progress dialog and reloads page 1; the fetch callbacks
        // hide the dialog again.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            initData();
        });

        // Storing the choice and then starting a refresh routes through `onRefresh`, then
        // `initData`, then `getData`, so page 1 is reloaded with the new `orderBy` code.
        listChooseWindow.setOnSelectorDataListener((data, position) -> {
            orderByBean = orderByList.get(position);
            trlView.startRefresh();
        });

        // Glide image loads pause while the list is dragged or flinging and resume only once it is
        // idle, which keeps scrolling from competing with cover decoding.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with((Activity) mActivity).resumeRequests();
                } else {
                    //暂停加载
                    Glide.with((Activity) mActivity).pauseRequests();
                }
            }
        });
    }

    /**
     * Passes the whole loaded list as one JSON string, plus the tapped position and current page,
     * so the feed page can start at the same item and continue paging from there.
     */
    private void toTikTok(int position) {
        try {
            Intent intent = new Intent(mActivity, TikTokActivity.class);
            String jsonStr = JSON.toJSONString(mList);
            intent.putExtra("jsonStr", jsonStr);
            intent.putExtra("position", position);
            intent.putExtra("page", page);
            startActivity(intent);
        } catch (Exception e) {
            showToast("数据量过大，无法打开一下页面");
        }
    }

    /**
     * Fetches play info for the row and opens a vertical or horizontal player page depending on
     * the first stream's dimensions.
     */
    private void toVideoDetail(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mList.get(position).getVideoId());
        params.put("videoType", "video");

        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<VideoListEntity> playInfoList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                if (playInfoList != null && playInfoList.size() > 0) {
                    VideoListEntity videoListEntity = playInfoList.get(0);
                    //根据视频宽度高度来判断是否是横版视频或者是竖版视频
                    Intent intent;
                    // Taller than wide counts as vertical, e.g. 720×1280 gives 720 < 1280; square
                    // or wider streams such as 1920×1080 go to the horizontal page.
                    if (videoListEntity.getWidth() < videoListEntity.getHeight()) {
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    } else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    // The row entity itself is passed through the intent by casting it to
                    // `Serializable`.
                    intent.putExtra("data", (Serializable) mList.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Requests one page of 15 records for the current type and sort, then either replaces or
     * extends `mList` depending on whether `page` is 1.
     */
    private void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");
        params.put("type", value);
        // The `zhanglei` and `status` parameters are sent with fixed values on every list request,
        // here and in `refreshData`.
        params.put("zhanglei", "0");
        params.put("status", "1");
        if (orderByBean != null) {
            params.put("orderBy", orderByBean.getValueCode());
        }

        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/video/video/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                hideDialog();

                String recordsStr = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> records = JSON.parseArray(recordsStr, ShortVideoEntity.class);

                // Page 1 replaces the list and ends the pull-down animation; later pages append
                // and end the load-more animation, so the right indicator is always stopped.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                videoRecyclerViewAdapter.notifyDataSetChanged();

                // The empty view is driven by the total list size, not by the size of this page,
                // so an empty later page keeps the existing rows visible.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    // Stepping back undoes the increment made by load-more, e.g. a failed request
                    // for page 3 leaves `page` at 2, so the next load-more requests page 3 again.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Reloads everything shown so far as one page starting at 1, e.g. with `page` at 3 it asks for
     * pageNo 1 with pageSize 45, so `page` stays valid for the next load-more.
     */
    private void refreshData() {
        int pageSize = page * 15;

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pageSize);
        params.put("type", value);
        params.put("status", "1");
        params.put("zhanglei", "0");
        if (orderByBean != null) {
            params.put("orderBy", orderByBean.getValueCode());
        }

        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/video/video/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                hideDialog();

                String recordsStr = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> records = JSON.parseArray(recordsStr, ShortVideoEntity.class);
                // The list is fully replaced rather than appended, because the request already
                // covers every loaded page.
                mList.clear();

                mList.addAll(records);
                videoRecyclerViewAdapter.notifyDataSetChanged();

                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player tracked by the shared `VideoViewManager` when the fragment leaves
        // the foreground, so no video keeps playing in the background.
        VideoViewManager.instance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view references that were bound in `onCreateView`.
        unbinder.unbind();
    }

    /**
     * Opens the sort popup anchored to the list; the selection is handled by the listener set in
     * `initListener`.
     */
    @OnClick(R.id.rl_order_by)
    public void onViewClicked() {
        listChooseWindow.showWindow(recyclerView);
    }

    /**
     * Only runs when the host activity is `MainActivity`; otherwise the tap does nothing.
     */
    @Override
    public void shareVideo(int position) {
        if (mActivity instanceof MainActivity) {

            ShortVideoEntity entity = mList.get(position);
            // Base share parameters are built before the request, and the play URL from the first
            // play-info entry is added as `videoUrl` once it arrives.
            Map<String, String> params = ShareUtils.getVideoShareParams(mActivity, entity);

            Map<String, String> map = new HashMap<>();
            map.put("videoId", mList.get(position).getVideoId());
            map.put("videoType", "video");
            showDialog();
            HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(map), new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    hideDialog();
                    List<VideoListEntity> playInfoList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                    if (playInfoList != null && playInfoList.size() > 0) {
                        VideoListEntity videoListEntity = playInfoList.get(0);
                        params.put("videoUrl", videoListEntity.getPlayURL());
                        // The share link is the share page URL with all collected parameters
                        // appended as a query string.
                        ShareUtils.share(mActivity, "https://media.example/share/share.html", joinParams(params), entity.getName(), entity.getCoverUrl(),"分享自示例电视客户端");
                    }
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    hideDialog();
                }
            });
        }
    }

    /**
     * Nothing happens unless `isLogin` returns true; a row already marked liked only shows a toast
     * and sends no request.
     */
    @Override
    public void likeVideo(int position) {
        if (!isLogin()) {
            return;
        }

        ShortVideoEntity entity = mList.get(position);
        if (entity.getIsLike() == 1) {
            showToast("您已经点过赞了");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/video/video/applike", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // The row is updated locally rather than refetched, e.g. a like count of 9
                    // becomes 10 with `isLike` set to 1, so the change shows without reloading the
                    // list.
                    entity.setIsLike(1);
                    entity.setLikeNum(entity.getLikeNum() + 1);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }

    /**
     * Needs a login and then opens the feed page at this row, the same as tapping the item.
     */
    @Override
    public void commentVideo(int position) {
        if (!isLogin()) {
            return;
        }

        toTikTok(position);
    }

    /**
     * Toggles collection: `isCollection` 1 calls the un-collect endpoint and sets it to 0, any
     * other value calls the collect endpoint and sets it to 1.
     */
    @Override
    public void collectVideo(int position) {

        if (!isLogin()) {
            return;
        }

        ShortVideoEntity entity = mList.get(position);
        if (entity.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/video/video/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // The flag changes only after the server replies with success, so a failed
                    // request leaves the row in its previous state.
                    entity.setIsCollection(0);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/video/video/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }
}
