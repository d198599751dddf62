/*
 * Shows the comments of one SpecialCloumn in a ListView inside a pull-to-refresh layout, loading
 * 15 per page from the comment endpoint by the column's id. Loading is started by calling
 * startRefresh on the refresh layout from onCreateView, updateData and the empty-view click; the
 * refresh handler resets page to 1 before calling initData, while load-more raises it. The shared
 * mList backs the adapter, addCommentItem puts a newly posted comment at its head without a
 * reload, and isShowNullView toggles the empty view after each change. Tapping tv_comment hands
 * comment input to the hosting GoodProgramDetailActivity.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.goodProgram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HeaderAndFooterWrapper;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class VideoCommentFragment extends BaseFragment {
    private Unbinder unbinder;
    private SpecialCloumn entity;
    @BindView(R.id.recycler_view)
    ListView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    private UniversalAdapter<VideoComment> mAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private List<VideoComment> mList = new ArrayList<>();
    /**
     * One-based page number; a failed load-more lowers it again so the next attempt asks for the
     * same page.
     */
    int page = 1;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.null_view)
    NullView nullView;

    public static VideoCommentFragment newInstance(SpecialCloumn specialCloumn) {
        Bundle args = new Bundle();
        args.putSerializable("data", specialCloumn);
        VideoCommentFragment fragment = new VideoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment, container, false);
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
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
        nullView.setOnNullViewClickListener(view -> {
            // Hides the empty view and reloads from page 1 through the refresh handler.
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });
    }

    /**
     * On success, page 1 replaces mList and later pages append to it, then the empty view is
     * updated; a failed first page leaves the current comments and the empty view as they were.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        // Uses the id of entity, which updateData may replace before the next refresh.
        params.put("id", entity.getId());
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        HttpUtils.getInstance().GET(mActivity, "https://media.station.example/jeecg-boot/specialCloumn/specialCloumn/querySpecialCloumnCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                isShowNullView();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        entity = (SpecialCloumn) getArguments().getSerializable("data");
        mAdapter = new UniversalAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, VideoComment videoComment) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, videoComment.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, videoComment.getCreateByName());
                holder.setText(R.id.tv_comment_time, videoComment.getCreateTime());
                holder.setText(R.id.tv_comment_content, videoComment.getComment());
            }
        };
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    /**
     * Puts the new comment at the head of mList, e.g. [a, b] plus c becomes [c, a, b], changing
     * the list in place because the adapter was built on it, and then hides the empty view since
     * the list is no longer empty.
     */
    public void addCommentItem(VideoComment videoComment) {
        List<VideoComment> list = new ArrayList<>();
        list.addAll(mList);
        mList.clear();
        mList.add(videoComment);
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        isShowNullView();
    }

    /**
     * Shows the empty view only when mList has no entries.
     */
    private void isShowNullView() {
        if (mList.size() > 0) {
            nullView.setVisibility(View.GONE);
        } else {
            nullView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the column whose comments are shown and reloads through startRefresh; the page reset
     * and list clearing happen along the refresh path.
     */
    public void updateData(SpecialCloumn specialCloumn) {
        entity = specialCloumn;
        trlView.startRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_comment) {
            toComment();
        }
    }

    /**
     * When the host is any other activity, the click does nothing.
     */
    private void toComment() {
        if (mActivity instanceof GoodProgramDetailActivity) {
            ((GoodProgramDetailActivity) mActivity).toInputComment();
        }
    }
}
