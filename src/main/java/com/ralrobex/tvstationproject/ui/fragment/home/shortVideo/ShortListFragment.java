/*
 * Shows a paged list of short videos for one type value passed in the arguments. getData loads one
 * page at a time: pull-to-refresh resets to page 1, and load-more moves to the next page after a
 * 500 ms delay. On each resume, refreshData reloads every page loaded so far in a single request.
 * Both methods fill mList, which backs VideoRecyclerViewAdapter. Item clicks and comments fetch
 * play info and open a vertical or horizontal player activity based on the first stream's
 * dimensions. The adapter also calls back for share, like and collect; those post to the server
 * and update the entity in mList in place before redrawing. Players are released when their row
 * detaches, unless full-screen, and when the fragment pauses.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.shortVideo;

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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.VideoRecyclerViewAdapter;
import com.ralrobex.tvstationproject.ui.view.NullView;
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

public class ShortListFragment extends BaseFragment implements VideoRecyclerViewAdapter.VideoRecyclerViewAdapterListener {

    Unbinder unbinder;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Type filter read from the arguments and sent as the "type" query parameter.
     */
    private String value;
    /**
     * This list is given to the adapter when it is built and is then changed in place, with
     * notifyDataSetChanged called after each change.
     */
    private List<ShortVideoEntity> mList = new ArrayList<>();
    private VideoRecyclerViewAdapter videoRecyclerViewAdapter;
    /**
     * The 1-based number of the last page requested. refreshData also uses it to decide how many
     * items to reload.
     */
    private int page = 1;
    private final int size = 15;

    public static ShortListFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("value", value);
        ShortListFragment fragment = new ShortListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_short_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the loaded range is fetched again, so the rows reflect the server's
        // current state without resetting the paging.
        refreshData();
    }

    private void initView() {
        // Falls back to an empty string if the "value" key is missing.
        value = getArguments().getString("value", "");
        initProgress(trlView);
        videoRecyclerViewAdapter = new VideoRecyclerViewAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(videoRecyclerViewAdapter);
    }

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
                // page is incremented inside the delayed task, so getData sees the new page number
                // when it runs.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });
        videoRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            toVideoDetail(position);
        });
        videoRecyclerViewAdapter.setVideoRecyclerViewAdapterListener(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only rows whose layout contains a video_view carry a player.
                VideoView videoView = view.findViewById(R.id.video_view);
                if (videoView != null) {
                    //回收播放器资源
                    if (!videoView.isFullScreen()) {
                        videoView.release();
                    }
                }
            }
        });
        // The empty-state view acts as a retry: it shows the dialog and reloads from page 1.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            initData();
        });
    }

    /**
     * Only the first play-info entry decides the screen. If width is less than height it opens the
     * vertical activity, otherwise the horizontal one, so 720x1280 goes vertical and a square
     * video goes horizontal. Nothing opens if the list is empty. The dialog is hidden on both
     * success and error.
     */
    private void toVideoDetail(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mList.get(position).getVideoId());
        params.put("videoType", "video");
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.1:8080/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String playInfoListStr = body.optJSONObject("result").optString("playInfoList");
                List<VideoListEntity> playInfoList = JSON.parseArray(playInfoListStr, VideoListEntity.class);
                if (playInfoList != null && playInfoList.size() > 0) {
                    VideoListEntity videoListEntity = playInfoList.get(0);
                    Intent intent;
                    if (videoListEntity.getWidth() < videoListEntity.getHeight()) {
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    } else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    // The entity is passed as a Serializable extra, so this cast requires
                    // ShortVideoEntity to implement Serializable.
                    intent.putExtra("data", (Serializable) mList.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Request e, int code, Exception msg) {
                hideDialog();
            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        // status is always sent as "1", together with the page number, the page size and the type.
        params.put("type", value);
        params.put("status", "1");
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.1:8080/jeecg-boot/video/video/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // A null trlView means the views have already been unbound, so only the dialog is
                // hidden and no UI is updated.
                if (trlView == null) {
                    return;
                }
                String result = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> list = JSON.parseArray(result, ShortVideoEntity.class);
                // Page 1 replaces the list and stops the refresh spinner. Later pages are appended
                // and stop the load-more spinner.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(list);
                videoRecyclerViewAdapter.notifyDataSetChanged();
                // Switches to the empty-state view when nothing has loaded.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request e, int code, Exception msg) {
                hideDialog();
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again. For example, if page 3 fails, page goes back to 2 and the next
                // load-more requests 3.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void refreshData() {
        // Asks for everything loaded so far as a single first page. For example, with page 3 it
        // sends pageNo 1 and pageSize 45, so the list keeps its length.
        int realPage = page * size;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + realPage);
        params.put("type", value);
        params.put("status", "1");
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.1:8080/jeecg-boot/video/video/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String result = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> list = JSON.parseArray(result, ShortVideoEntity.class);
                mList.clear();
                mList.addAll(list);
                videoRecyclerViewAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request e, int code, Exception msg) {
                hideDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player through the VideoViewManager singleton, not just the visible one.
        VideoViewManager.instance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //分享
    @Override
    public void shareVideo(int position) {
        // Sharing goes through MainActivity.share, so nothing happens when the fragment is hosted
        // elsewhere.
        if (mActivity instanceof MainActivity) {
            ShortVideoEntity entity = mList.get(position);
            // The share parameters are built first. After the play info returns, the first
            // stream's URL is added as videoUrl, and all the parameters are appended as the query
            // of the share page link.
            Map<String, String> params = ShareUtils.getVideoShareParams(mActivity, entity);
            Map<String, String> map = new HashMap<>();
            map.put("videoId", mList.get(position).getVideoId());
            map.put("videoType", "video");
            showDialog();
            HttpUtils.getInstance().GET(mActivity, "http://203.0.113.1:8080/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(map), new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    hideDialog();
                    String playInfoListStr = body.optJSONObject("result").optString("playInfoList");
                    List<VideoListEntity> playInfoList = JSON.parseArray(playInfoListStr, VideoListEntity.class);
                    if (playInfoList != null && playInfoList.size() > 0) {
                        VideoListEntity videoListEntity = playInfoList.get(0);
                        params.put("videoUrl", videoListEntity.getPlayURL());
                        ((MainActivity) mActivity).share("http://www.station.example/share/share.html" + joinParams(params), entity.getName(), entity.getCoverUrl(), entity.getName());
                    }
                }

                @Override
                public void onError(Request e, int code, Exception msg) {
                    hideDialog();
                }
            });
        }
    }

    //点赞
    @Override
    public void likeVideo(int position) {
        // Leaves without doing anything when isLogin reports false. The same check guards
        // commenting and collecting.
        if (!isLogin()) {
            return;
        }
        ShortVideoEntity entity = mList.get(position);
        // In this method a like only goes one way: a video already liked just shows a toast and
        // sends no request.
        if (entity.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + entity.getId());
        HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.1:8080/jeecg-boot/video/video/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // After a successful request the entity is updated locally, setting the liked flag
                // and adding one to the count, so no list reload is needed.
                entity.setIsLike(1);
                entity.setLikeNum(entity.getLikeNum() + 1);
                videoRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request e, int code, Exception msg) {
                Log.e("", "");
            }
        });
    }

    //评论
    @Override
    public void commentVideo(int position) {
        if (!isLogin()) {
            return;
        }
        // Once the login check passes, commenting opens the same player screen as clicking the
        // item.
        toVideoDetail(position);
    }

    //收藏
    @Override
    public void collectVideo(int position) {
        if (!isLogin()) {
            return;
        }
        ShortVideoEntity entity = mList.get(position);
        // Collecting toggles: a collected item goes to the unCollection endpoint and its flag is
        // set to 0, otherwise the collection endpoint is called and the flag is set to 1. If the
        // request fails, the local flag stays as it was.
        if (entity.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.1:8080/jeecg-boot/video/video/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(0);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request e, int code, Exception msg) {
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.1:8080/jeecg-boot/video/video/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    videoRecyclerViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request e, int code, Exception msg) {
                    Log.e("", "");
                }
            });
        }
    }
}
