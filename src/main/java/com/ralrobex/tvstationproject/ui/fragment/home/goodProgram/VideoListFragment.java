/*
 * Shows a list of special-column entries of the same type as the entry passed in through the
 * arguments, with a bottom bar of like, collect, comment and share actions for the selected entry.
 * The pull-to-refresh layout drives paging: a refresh reloads page 1 and a load-more asks for the
 * next page, both through getData, which merges the rows into mList and finds the selected entry's
 * row again by id. Tapping a row makes it the selected entity, redraws the bar and the list, and
 * hands the entry to the host through VideoListListener. The state entity, mList, mPosition and
 * page is shared by all of these, and entity must be read from the arguments in initView before
 * getData or any bar action runs.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.goodProgram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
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
 * Views are injected by the binding class when onCreateView calls ButterKnife.bind and are set
 * back to null when onDestroyView unbinds; the network callbacks test trlView for null to tell
 * whether the views are still there.
 */
public class VideoListFragment extends BaseFragment {
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    /**
     * Highlights a row by comparing its position with mPosition, so a change to mPosition needs a
     * following notifyDataSetChanged to show.
     */
    private RecyclerAdapter<SpecialCloumn> mAdapter;
    /**
     * Set by the host and may stay null; each use checks it first.
     */
    private VideoListListener videoListListener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * Rows loaded so far in page order; getData clears it only when a page 1 response arrives.
     */
    private List<SpecialCloumn> mList = new ArrayList<>();
    /**
     * Starts as the argument given to newInstance and is replaced by the tapped row. Its type
     * filters the list query and its id finds its row after each load.
     */
    private SpecialCloumn entity;
    /**
     * -1 matches no adapter position, so no row is highlighted until a row with entity's id is
     * found or tapped.
     */
    private int mPosition = -1;//当前播放位置
    /**
     * Rises by one per load-more and is set back to 1 by a refresh or a comment on an unmatched
     * entry.
     */
    int page = 1;

    /**
     * Stores the entry under the "data" key that initView reads back, so the fragment needs to be
     * built here for initView to find its entry.
     */
    public static VideoListFragment newInstance(SpecialCloumn specialCloumn) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", specialCloumn);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_list, container,
                false);
        // Binding comes before initView because initView uses recyclerView, trlView and the bar
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With page at 1, getData's success replaces mList and resets mPosition instead of
                // appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // The 500 ms delay goes through baseHandler; if the view was unbound meanwhile,
                // trlView is null and neither page nor the request changes.
                baseHandler.postDelayed(() -> {
                    if (trlView == null) {
                        return;
                    }
                    page++;
                    getData();
                }, 500);
            }
        });
        // The tapped row becomes both mPosition and entity, the bar is redrawn from that row's
        // flags and counts, and the whole list is rebound so the old highlight clears.
        mAdapter.setOnItemClickListener((View view, int position) -> {
            mPosition = position;
            entity = mList.get(mPosition);
            updateUi();

            if (videoListListener != null) {
                videoListListener.replaceVideo(entity);
            }
            mAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 增加评论数量
     * 判断是否为第一个选中的  并且增加数量
     */
    public void commentCountAdd() {
        // With no row matched, the count is raised on entity itself and page 1 is reloaded so
        // getData can find entity's row. Otherwise the row at mPosition gets its own count plus
        // one.
        if (mPosition == -1) {
            entity.setCommentNum(entity.getCommentNum()+1);
            tvPingjiaCount.setText(entity.getCommentNum() + "");
            page = 1;
            getData();
        } else {
            mList.get(mPosition).setCommentNum(mList.get(mPosition).getCommentNum()+1);
            tvPingjiaCount.setText(mList.get(mPosition).getCommentNum() + "");
        }
    }

    public void updateSeeNum(SpecialCloumn newObj) {
    }

    /**
     * Asks for page number page, up to 200 rows, of entity's type with status 1, and parses
     * result.records into SpecialCloumn objects. For example, with 200 rows already in mList and a
     * page 2 whose third row has entity's id, mPosition becomes 202.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", 200 + "");
        params.put("type", entity.getType());
        params.put("status","1");
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/specialCloumn/specialCloumn/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // A response can arrive after onDestroyView; trlView is then null and the result
                // is dropped without touching unbound views.
                if (trlView == null) {
                    return;
                }
                String jsonListStr = body.optJSONObject("result").optString("records");
                List<SpecialCloumn> data = JSON.parseArray(jsonListStr, SpecialCloumn.class);
                // Page 1 ends the pull-down indicator and later pages end the load-more indicator.
                if (page == 1) {
                    mList.clear();
                    mPosition = -1;
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(data);
                // There is no break, so if ids repeat the last match becomes mPosition. If nothing
                // matches, mPosition keeps its old value, which a reload of page 1 has reset to -1.
                for (int i = 0; i < mList.size(); i++) {
                    SpecialCloumn specialCloumn = mList.get(i);
                    if (specialCloumn.getId().equals(entity.getId())) {
                        mPosition = i;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure mList stays as it was, the indicator stops and a load-more gives its
                // page back.
                if (trlView == null) {
                    return;
                }
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initView() {

        // Each row shows cover, name, type text and creation time. Both colour branches set title
        // and type colours because a recycled holder keeps the colours of the row it showed
        // before.
        mAdapter = new RecyclerAdapter<SpecialCloumn>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, SpecialCloumn t, int position) {
                ImageView info_icon = holder.getView(R.id.info_icon);
                ImageLoader.loadThumbnailImageUrl(mActivity, t.getCoverUrl(), info_icon);
                TextView tvInfoTitle = holder.getView(R.id.info_title);
                TextView tvInfoType = holder.getView(R.id.info_type);
                tvInfoTitle.setText(t.getName());
                tvInfoType.setText(t.getType_dictText());
                holder.setText(R.id.info_date, t.getCreateTime());
                if (mPosition == position) {
                    tvInfoTitle.setTextColor(getMyColor(R.color.blue));
                    tvInfoType.setTextColor(getMyColor(R.color.blue));
                } else {
                    tvInfoTitle.setTextColor(getMyColor(R.color.textTitleColor));
                    tvInfoType.setTextColor(getMyColor(R.color.textTitleColor));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // Read after the adapter exists but before updateUi, which needs it.
        entity = (SpecialCloumn) getArguments().getSerializable("data");
        updateUi();
        initProgress(trlView);
    }

    /**
     * Sets the like and collect icons from entity's flags, where 0 means not set and any other
     * value means set, then writes the like and comment counts.
     */
    private void updateUi() {

        if (entity.getIsLike() == 0) {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
        } else {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }
        if (entity.getIsCollection() == 0) {
            ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
        } else {
            ivCollect.setImageResource(R.mipmap.detail_title_collected);
        }
        tvDianZanCount.setText(entity.getLikeNum() + "");
        tvPingjiaCount.setText(entity.getCommentNum() + "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks still pending check trlView for that.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI, the share library's handler.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The comment row and the comment prompt both open comment input; clicks come through the
     * binding class's debounced listeners.
     */
    @OnClick({R.id.tv_to_comment, R.id.linear_collect, R.id.linear_comment, R.id.linear_share, R.id.linear_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_comment:
            case R.id.tv_to_comment:
                toComment();
                break;
            case R.id.linear_like:
                likeVideo();
                break;
            case R.id.linear_collect:
                collectVideo();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Sharing needs a play URL, so it first asks the play-info service for entity's videoId, with
     * videoType specialCloumn, behind a progress dialog. On success the first entry of
     * result.playInfoList gives videoUrl, which is added to the share parameters before
     * ShareUtils.share; an empty or absent list shares nothing.
     */
    private void showShareDialog() {
        Map<String, String> shareParams = ShareUtils.getSpecialVideoShareParams(mActivity, entity);
        Map<String, String> params = new HashMap<>();
        params.put("videoId", entity.getVideoId());
//        视频类型
        params.put("videoType", "specialCloumn");
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Both callbacks hide the dialog first, so it closes on either outcome.
                hideDialog();
                List<VideoListEntity> videoList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                if (videoList != null && videoList.size() > 0) {
                    VideoListEntity videoListEntity = videoList.get(0);
                    shareParams.put("videoUrl", videoListEntity.getPlayURL());
                    ShareUtils.share(mActivity, "https://api.example/share/share.html", joinParams(shareParams), entity.getName(), entity.getCoverUrl(), "分享自我看邢客户端");
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Needs a login and only goes one way: an entry already liked (isLike 1) only gets a toast. On
     * success the flag and count change on entity, which after a tap is the same object held in
     * mList, and the bar is updated without a reload.
     */
    public void likeVideo() {
        if (!isLogin()) {
            return;
        }
        if (entity.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId() + "");
        HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/specialCloumn/specialCloumn/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                entity.setIsLike(1);
                entity.setLikeNum(entity.getLikeNum()+1);
                tvDianZanCount.setText(entity.getLikeNum() + "");
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Toggles collection: isCollection 1 sends the uncollect request, any other value sends the
     * collect request. The flag and icon change only on success, so a failed request leaves them
     * as they were.
     */
    public void collectVideo() {
        if (!isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId() + "");
        if (entity.getIsCollection() == 1) {
            HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/specialCloumn/specialCloumn/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);

                }

                @Override
                public void onError(Request request, int code, Exception e) {
                    Log.e("", "");
                }
            });

        } else {
            HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/specialCloumn/specialCloumn/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request request, int code, Exception e) {
                    Log.e("", "");
                }
            });

        }
    }

    /**
     * After the login check, the host gets entity to open comment input; with no listener set
     * nothing happens.
     */
    private void toComment() {
        if (!isLogin()) {
            return;
        }
        if (videoListListener != null) {
            videoListListener.toInputComment(entity);
        }


    }

    public void setVideoListListener(VideoListListener videoListListener) {
        this.videoListListener = videoListListener;
    }

    /**
     * Implemented by the host: replaceVideo gets the tapped entry and toInputComment gets the
     * entry to comment on.
     */
    public interface VideoListListener {
        void replaceVideo(SpecialCloumn column);

        void toInputComment(SpecialCloumn column);
    }

}
