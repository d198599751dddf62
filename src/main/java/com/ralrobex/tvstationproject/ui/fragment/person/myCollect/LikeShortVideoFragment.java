/*
 * Shows the short videos returned with the myCollection and status flags set, in a grid of covers
 * and like counts paged 20 at a time. onResume, pull to refresh and a tap on the empty view each
 * reload page 1, while load-more advances page after 500 ms. initData captures the page it asked
 * for, and its callbacks use that captured value to replace or append, stop the right spinner and
 * roll back a failed page. Tapping a cell first fetches play info for that video, then opens the
 * vertical or horizontal player based on its dimensions and passes the tapped entity along.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LikeShortVideoFragment extends BaseFragment {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    Unbinder unbinder;

    private UniversalAdapter<ShortVideoEntity> mAdapter;
    private List<ShortVideoEntity> mList = new ArrayList<>();


    public static LikeShortVideoFragment newInstance() {
        Bundle args = new Bundle();
        LikeShortVideoFragment fragment = new LikeShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like_short_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the grid is fetched again each time the fragment
        // comes back into view, such as after returning from a player.
        page = 1;
        initData();
    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page advances inside the delayed runnable, 500 ms after the gesture, not when
                // the gesture happens.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        gridView.setOnItemClickListener((adapterView, view, i, l) -> toVideoDetail(i));

        // The dialog shown here is hidden by either callback of initData.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            page = 1;
            initData();
        });

    }

    private void initView() {

        mAdapter = new UniversalAdapter<ShortVideoEntity>(mActivity, mList, R.layout.my_short_video_item) {
            @Override
            public void convert(UniversalViewHolder holder, int position, ShortVideoEntity entity) {
                holder.setText(R.id.tv_collect_count, "" + entity.getLikeNum());
                holder.setImageUrl(mActivity, R.id.iv_video, entity.getCoverUrl());
            }
        };
        gridView.setAdapter(mAdapter);
        initProgress(trlView);
    }


    /**
     * Starts at 0 and is set to 1 by onResume before the first request. Refresh and the empty view
     * also reset it, load-more raises it, and a failed load-more lowers it.
     */
    int page;

    final void initData() {

        Map<String, String> params = new HashMap<>();
        // Captured so the callbacks act on the page this request asked for, even if page has
        // changed in the meantime.
        final int requestedPage = page;
        params.put("pageNo", "" + requestedPage);
        params.put("pageSize", "20");
        params.put("status", "1");
        params.put("myCollection", "1");

        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/video/video/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // Hidden before the view check, so a dialog from an empty-view tap is
                        // dismissed even after the views are unbound.
                        hideDialog();
                        if (trlView == null) {
                            return;
                        }
                        String recordsStr = body.optJSONObject("result").optString("records");

                        List<ShortVideoEntity> records = JSON.parseArray(recordsStr, ShortVideoEntity.class);

                        // A first page replaces the list; any later page is appended to it.
                        if (requestedPage == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                        // The empty state follows the whole list, so a later page with no records
                        // keeps the earlier items shown.
                        if (mList.size() > 0) {
                            nullView.hideView();
                        } else {
                            nullView.showView();
                        }

                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                        // Rolls back only a failed later page, and only while no newer load or
                        // refresh has moved page. If page 3 fails while page is still 3, it drops
                        // to 2 and the next load-more asks for 3 again; if a refresh has set page
                        // to 1, nothing changes. This runs before the view check so the counter
                        // stays right after unbinding.
                        if (requestedPage != 1 && page == requestedPage) {
                            page--;
                        }
                        if (trlView == null) {
                            return;
                        }
                        if (requestedPage == 1) {
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                    }
                });

    }

    /**
     * Resolves the tapped video's play info before choosing a player; position indexes mList, the
     * list behind the grid adapter.
     */
    private void toVideoDetail(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", mList.get(position).getVideoId());
        params.put("videoType", "video");

        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        String playInfoListstr = body.optJSONObject("result").optString("playInfoList");
                        List<VideoListEntity> list = JSON.parseArray(playInfoListstr, VideoListEntity.class);
                        // A null or empty play-info list leaves the user on this screen, with only
                        // the dialog dismissed.
                        if (list != null && list.size() > 0) {
                            VideoListEntity videoListEntity = list.get(0);
                            Intent intent;
                            // portrait videos open the vertical player
                            if (videoListEntity.getWidth() < videoListEntity.getHeight()) {
                                intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                            } else {
                                // Square and landscape entries land here, such as 1080x1080 or
                                // 1920x1080, because neither is narrower than it is tall.
                                intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                            }
                            // The player receives the grid entity from mList, not the play-info
                            // entry.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
