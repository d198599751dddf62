/*
 * Shows the online live items of one topic, highlights the item in play and tells a host listener
 * whenever the played item changes. onCreateView binds the layout, initView reads the starting
 * item from the arguments and builds the adapter and record window, then initListener wires
 * pull-to-refresh, row clicks and record picks. getData fetches the topic's list and finds the
 * current item again by id, while a click or a picked record sets mPosition and entity, refreshes
 * the like and comment counts and calls replaceVideo. mList, mPosition and entity are the state
 * these paths share.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.OnlineLiveRecord;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.LiveVideoWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ShaHeLiveVideoListFragment extends BaseFragment {
    /**
     * Implemented by the host to switch playback; replaceVideo gets the item to play after a
     * click, after a record is picked, or when a reload finds the current item again.
     */
    public interface ShaHeLiveVideoListFragmentListener {
        void replaceVideo(OnlineLive onlineLive);
    }

    /**
     * Views filled in by ShaHeLiveVideoListFragment_ViewBinding when bind runs in onCreateView and
     * set back to null by unbind in onDestroyView, so they are null outside that span.
     */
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
     * Holds the binding returned by ButterKnife.bind; a second unbind of it throws.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<OnlineLive> mList = new ArrayList<>();
    private RecyclerAdapter<OnlineLive> mAdapter;
    /**
     * Adapter position of the highlighted row; -1 matches no position, so no row is blue until a
     * click or a reload finds the current item.
     */
    private int mPosition = -1;
    /**
     * 1 after a pull-down and larger after each load-more; getData uses it only to choose between
     * finishRefreshing and finishLoadmore.
     */
    int page = 1;
    /**
     * The item in play, first taken from the arguments; its topicId drives getData and its id is
     * matched against reloaded records.
     */
    private OnlineLive entity;

    /**
     * The item goes into the arguments under "data", where initView reads it back, so the fragment
     * needs that key to start.
     */
    public static ShaHeLiveVideoListFragment newInstance(OnlineLive onlineLive) {
        Bundle args = new Bundle();
        args.putSerializable("data", onlineLive);
        ShaHeLiveVideoListFragment fragment = new ShaHeLiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_live_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before initListener, because the listeners are set on mAdapter and
        // liveVideoWindow, which initView creates.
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
                // Resetting page to 1 makes the response end with finishRefreshing.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The request is sent 500 ms later through the base handler; page is raised first
                // so the response ends the load-more animation.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        // mPosition is saved before the window opens because onVideo later reads mList at that
        // position.
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            entity = mList.get(mPosition);
            // Types 1 and 3 switch at once, type 2 with records opens the window to pick one, type
            // 2 with none switches at once, and any other type does nothing; notifyDataSetChanged
            // rebinds rows so the blue highlight moves to the clicked row.
            if (entity.getType() == 1 || entity.getType() == 3) {
                updateUi();
                if (videoListListener != null) {
                    videoListListener.replaceVideo(entity);
                }
                mAdapter.notifyDataSetChanged();
            } else if (entity.getType() == 2) {
                if (entity.getRecordList() != null && entity.getRecordList().size() > 0) {
                    liveVideoWindow.setData(entity.getRecordList(), entity);
                    liveVideoWindow.showWindow(view);
                } else {
                    updateUi();
                    if (videoListListener != null) {
                        videoListListener.replaceVideo(entity);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Copies the chosen record's video id and play type into the clicked item itself before
        // passing that item to the host.
        liveVideoWindow.setLiveVideoWindowListener(new LiveVideoWindow.LiveVideoWindowListener() {
            @Override
            public void onVideo(OnlineLiveRecord onlineLiveRecord) {
                entity = mList.get(mPosition);
                entity.setVideoId(onlineLiveRecord.getVideoId());
                entity.setLivePlayType(onlineLiveRecord.getLivePlayType());
                updateUi();
                if (videoListListener != null) {
                    videoListListener.replaceVideo(entity);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", entity.getTopicId());
        params.put("isApp", "1");
        HttpUtils.getInstance().GET(mActivity, "https://tv-station.example/jeecg-boot/travelOnlineLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // trlView is null once unbind has run in onDestroyView, so a response that arrives
                // after the view is gone is dropped.
                if (trlView == null) {
                    return;
                }
                String recordsStr = body.optJSONObject("result").optString("records");
                List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);

                // Every successful response replaces the whole list with the returned records, on
                // page 1 and later pages alike: no page is asked for, so each one is the whole list.
                mList.clear();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                // Finds the current item by id so the highlight follows it to its new position and
                // the host gets the fresh record; entity keeps the old object, mPosition keeps its
                // old value if nothing matches, and with several matches the last wins while
                // replaceVideo runs for each.
                for (int i = 0; i < mList.size(); i++) {
                    OnlineLive onlineLive = mList.get(i);
                    if (onlineLive.getId().equals(entity.getId())) {
                        mPosition = i;
                        if (videoListListener != null) {
                            videoListListener.replaceVideo(onlineLive);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Request error, final int code, final Exception e) {
                // Same guard as onSuccess; a failure leaves the list as it was and only ends the
                // refresh or load-more animation.
                if (trlView == null) {
                    return;
                }
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        entity = (OnlineLive) getArguments().getSerializable("data");
        mAdapter = new RecyclerAdapter<OnlineLive>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLive onlineLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, onlineLive.getCoverUrl());
                holder.setText(R.id.info_date, onlineLive.getCreateTime());
                TextView tv_info_title = (TextView) holder.getView(R.id.info_title);
                TextView tv_info_type = (TextView) holder.getView(R.id.info_type);
                ImageView iv_live_type = (ImageView) holder.getView(R.id.iv_live_type);
                LinearLayout linear_live_type = (LinearLayout) holder.getView(R.id.linear_live_type);
                linear_live_type.setVisibility(View.VISIBLE);
                tv_info_title.setText(onlineLive.getName());
                tv_info_type.setText(onlineLive.getCreateByName());
                // Rows at mPosition get blue title and author text, all others the normal title
                // color.
                if (mPosition == position) {
                    tv_info_title.setTextColor(getMyColor(com.luck.picture.lib.R.color.blue));
                    tv_info_type.setTextColor(getMyColor(com.luck.picture.lib.R.color.blue));
                } else {
                    tv_info_title.setTextColor(getMyColor(R.color.textTitleColor));
                    tv_info_type.setTextColor(getMyColor(R.color.textTitleColor));
                }
                // The type picks the badge icon, label and background: 1 red, 2 dark gray, 3 blue;
                // other types keep whatever a reused holder last showed.
                switch (onlineLive.getType()) {
                    case 1:
                        iv_live_type.setImageResource(R.mipmap.icon_live);
                        holder.setText(R.id.text_live_type, "直播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.red_round_2_bg));
                        break;
                    case 2:
                        iv_live_type.setImageResource(R.mipmap.icon_tv);
                        holder.setText(R.id.text_live_type, "录播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.gray_dark_round_2_bg));
                        break;
                    case 3:
                        iv_live_type.setImageResource(R.mipmap.icon_biao);
                        holder.setText(R.id.text_live_type, "预告");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_round_2_bg));
                        break;
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // Shows the starting item's counts before any data loads.
        updateUi();
        initProgress(trlView);
        liveVideoWindow = new LiveVideoWindow(mActivity);
    }

    private LiveVideoWindow liveVideoWindow;

    /**
     * String concatenation turns each count into text for its TextView.
     */
    private void updateUi() {
        //点赞
        tvDianZanCount.setText(entity.getLikeNum() + "");
        //评论
        tvPingjiaCount.setText(entity.getCommentNum() + "");
    }

    /**
     * Rebinds every row from mList without fetching anything.
     */
    public void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; getData's callbacks check trlView for null because of this.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well as to the base class.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null until setVideoListListener runs; every caller checks it before use.
     */
    private ShaHeLiveVideoListFragmentListener videoListListener;

    public void setVideoListListener(ShaHeLiveVideoListFragmentListener liveVideoListListener) {
        videoListListener = liveVideoListListener;
    }
}
