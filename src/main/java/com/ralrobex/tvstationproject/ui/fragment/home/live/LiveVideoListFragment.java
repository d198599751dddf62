/*
 * Shows a pull-to-refresh list of online live items that share the topic of the item the fragment
 * was opened with, and tracks which item is current. The current item (entity) and its row
 * (mPosition) are shared by three handlers: the row click handler, the record popup callback and
 * the network callback. On each change of the current item, the like and comment counts are
 * redrawn, the host is told through LiveVideoListListener, and the list is redrawn so the current
 * row turns blue. Refresh and load-more both call getData, and page decides which spinner gets
 * stopped.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.live;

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

public class LiveVideoListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    private RecyclerAdapter<OnlineLive> mAdapter;
    /**
     * The adapter is given this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called; it is never reassigned.
     */
    private List<OnlineLive> mList = new ArrayList<>();
    /**
     * Current item. It starts as the argument item and is replaced by row clicks and by the
     * matching item after each load; its topic id drives getData.
     */
    private OnlineLive entity;
    /**
     * Index of the current row in mList, or -1 for none; convert compares each position against it
     * to pick the blue text colour.
     */
    private int mPosition = -1;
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
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    private LiveVideoListListener videoListListener;
    private LiveVideoWindow liveVideoWindow;

    /**
     * Stores the item in the arguments under "data", which initView reads back as the first
     * current item; OnlineLive must be serializable for putSerializable to accept it.
     */
    public static LiveVideoListFragment newInstance(OnlineLive data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_live_list, container,
                false);
        // Binding must happen first, because initView uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();
        // Must run after initView, since it registers on mAdapter and liveVideoWindow, and both
        // are created there.
        initListener();
        return view;
    }

    private void initListener() {
         trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 marks a refresh, so the callbacks stop the refresh spinner rather than
                // the load-more one.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Waits 500 ms on baseHandler before raising page and fetching.
                baseHandler.postDelayed(() -> {
                    page += 1;
                    getData();
                }, 500);

            }

        });
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            entity = mList.get(mPosition);
            // Items with records open the popup so one record can be picked, and the popup's
            // onVideo applies the pick using the mPosition set here; items without records become
            // current at once.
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
        });
        liveVideoWindow.setLiveVideoWindowListener(new LiveVideoWindow.LiveVideoWindowListener() {
            @Override
            public void onVideo(OnlineLiveRecord name) {
                // entity is the list element itself, so the chosen record's video id and play type
                // are written onto that element, and the host receives it with the picked video.
                entity = mList.get(mPosition);
                entity.setVideoId(name.getVideoId());
                entity.setLivePlayType(name.getLivePlayType());
                updateUi();
                if (videoListListener != null) {
                    videoListListener.replaceVideo(entity);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Page counter; this class only checks whether it equals 1, to choose which spinner to stop.
     */
    int page = 1;

    /**
     * Fetches the list for the current item's topic with isApp=1; the query string is built by
     * joinParams from BaseFragment.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", entity.getTopicId());
        params.put("isApp", "1");
        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/onlineLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Takes result.records from the body and parses it as a list of OnlineLive.
                String optString = body.optJSONObject("result").optString("records");
                List<OnlineLive> records = JSON.parseArray(optString, OnlineLive.class);
                // Each successful response replaces the whole list contents, for refresh and
                // load-more alike.
                mList.clear();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                // Re-finds the current item by id in the new list so the highlight follows it and
                // the host gets the fresh copy. With no match, no row is highlighted.
                mPosition = -1;
                for (int i = 0; i < mList.size(); i++) {
                    OnlineLive onlineLive = mList.get(i);
                    if (onlineLive.getId().equals(entity.getId())) {
                        mPosition = i;
                        entity = onlineLive;
                        updateUi();
                        if (videoListListener != null) {
                            videoListListener.replaceVideo(onlineLive);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure only the spinner is stopped; the list and the current item stay as
                // they were.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        // The first current item is the one stored by newInstance.
        entity = (OnlineLive) getArguments().getSerializable("data");

        mAdapter = new RecyclerAdapter<OnlineLive>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLive item, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, item.getCoverUrl());
                holder.setText(R.id.info_date, item.getCreateTime());
                TextView tvInfoTitle = holder.getView(R.id.info_title);
                TextView tvInfoType = holder.getView(R.id.info_type);
                ImageView iv_live_type = holder.getView(R.id.iv_live_type);
                LinearLayout linear_live_type = holder.getView(R.id.linear_live_type);
                linear_live_type.setVisibility(View.VISIBLE);

                tvInfoTitle.setText(item.getName());
                tvInfoType.setText(item.getCreateByName());
                // When mPosition is -1, no row matches, so every row keeps the normal title
                // colour.
                if (mPosition == position) {
                    tvInfoTitle.setTextColor(getMyColor(R.color.blue));
                    tvInfoType.setTextColor(getMyColor(R.color.blue));
                } else {
                    tvInfoTitle.setTextColor(getMyColor(R.color.textTitleColor));
                    tvInfoType.setTextColor(getMyColor(R.color.textTitleColor));
                }
                // Types 1, 2 and 3 each set the badge icon, label and background. Any other value
                // sets none of these, so a reused row view keeps whatever badge it last showed.
                switch (item.getType()) {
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
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // Shows the argument item's counts before the first load finishes.
        updateUi();
        initProgress(trlView);
        // The popup is created once per onCreateView call, and initListener then attaches its
        // callback.
        liveVideoWindow = new LiveVideoWindow(mActivity);
    }

    private void updateUi() {
        // Concatenating with "" turns the count into a String, so setText cannot take an int count
        // as a string resource id.
        tvDianZanCount.setText(entity.getLikeNum() + "");
        tvPingjiaCount.setText(entity.getCommentNum() + "");
    }

    public void refreshList() {
        // Redraws every row from the current mList without fetching; the host can call it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so they must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the Umeng share SDK gets the outcome.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    public void setVideoListListener(LiveVideoListListener videoListListener) {
        this.videoListListener = videoListListener;
    }

    /**
     * Host callback. replaceVideo gets each item that becomes current, whether from a row click, a
     * popup pick or a reload that finds the current id.
     */
    public interface LiveVideoListListener {
        void replaceVideo(OnlineLive onlineLive);
    }
}
