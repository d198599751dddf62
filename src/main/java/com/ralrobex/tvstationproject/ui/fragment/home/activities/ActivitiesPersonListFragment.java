/*
 * Shows the people entered in one vote as a refreshable list, lets the user search them by entry
 * number, and lets them vote for one. The VoteEntity passed to newInstance travels in the
 * arguments and is read in initView. initData builds the query from the current page, that vote's
 * id and the keyword, and its callback either replaces or extends mList, which the adapter
 * renders. Pull-to-refresh, load-more and the search button all set page and call initData again.
 * votePoll raises a row's count locally once the server accepts the vote.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.model.VoteUserEntity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.PersonDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ActivitiesPersonListFragment extends BaseFragment {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.trl_view) TwinklingRefreshLayout trlView;
    @BindView(R.id.et_input_keyword) EditText etInputKeyword;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views, after which those
     * view fields are null.
     */
    Unbinder unbinder;
    private List<VoteUserEntity> mList = new ArrayList<>();
    private RecyclerAdapter<VoteUserEntity> mAdapter;
    private VoteEntity voteEntity;
    /**
     * 1-based page number sent as pageNo; on page 1 the response replaces the list, and higher
     * pages append to it.
     */
    int page = 1;

    /**
     * The vote is stored under "data", the key initView reads back. A fragment created without
     * this factory has no arguments, so initView would fail on getArguments().
     */
    public static ActivitiesPersonListFragment newInstance(VoteEntity voteEntity) {

        Bundle args = new Bundle();
        args.putSerializable("data",voteEntity);
        ActivitiesPersonListFragment fragment = new ActivitiesPersonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses them, and initView must read
        // voteEntity and create mAdapter before initData and initListener use them.
        View view = inflater.inflate(R.layout.fragment_activities_person_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        // Opens the person detail screen with the tapped entry under "data" and the whole vote
        // under "voteEntity".
        mAdapter.setOnItemClickListener((itemView, position) -> {
            VoteUserEntity voteUserEntity = mList.get(position);
            Intent intent = new Intent(mActivity,PersonDetailActivity.class);
            intent.putExtra("data",voteUserEntity);
            intent.putExtra("voteEntity",voteEntity);
            startActivity(intent);
        });

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from the first page, so the success callback clears mList
                // before adding records.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more waits 500 ms before requesting. The view may be destroyed meanwhile,
                // leaving trlView null after unbind, so the task then does nothing.
                baseHandler.postDelayed(() -> {
                    if (trlView == null)
                        return;
                    page += 1;
                    initData();
                },500);
            }
        });
    }

    private void initView() {
        voteEntity = (VoteEntity) getArguments().getSerializable("data");
        mAdapter = new RecyclerAdapter<VoteUserEntity>(mActivity, mList, R.layout.activities_person_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VoteUserEntity entity, int position) {
                // Each row's vote button calls votePoll with the adapter position, which indexes
                // mList directly.
                holder.getView(R.id.tv_tou_piao).setOnClickListener(v -> votePoll(position));
                holder.setText(R.id.tv_user_name,entity.getUserName());
                // Concatenating with an empty string turns the numeric vote count into text for
                // setText.
                holder.setText(R.id.tv_count,""+entity.getVoteNum());
                holder.setText(R.id.tv_user_number,"编号:"+entity.getVoteUserNo());
                holder.setImageUrl(mActivity,R.id.iv_user_icon,entity.getUserPic());
            }
        };
        // 1 is DividerItemDecoration's vertical orientation, matching the vertical layout manager
        // below.
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,1));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    /**
     * Requests the current page for this vote and merges it into mList; callers set page first,
     * and results arrive later in the callback below.
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo",""+page);
        params.put("pageSize","99999999");
        params.put("voteId",""+voteEntity.getId());
        // A non-empty keyword narrows the list to the matching entry number; an empty field sends
        // no voteUserNo at all.
        String key = etInputKeyword.getText().toString();
        if (!TextUtils.isEmpty(key))
            //添加关键字搜索
            params.put("voteUserNo",key);
        HttpUtils.getInstance()
                .GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/api/vote/userList" +joinParams(params) , new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The dialog is hidden before the view check, so one shown by the search
                        // button is dismissed even if the view is already gone.
                        hideDialog();
                        // The response can arrive after onDestroyView has unbound the views, so
                        // the callback stops once trlView is null.
                        if (trlView == null)
                            return;
                        String recordsStr = body.optJSONObject("result").optString("records");
                        // The records string goes through StringUtlis.handleArrayString before
                        // fastjson turns it into entries.
                        List<VoteUserEntity> records = JSON.parseArray(StringUtlis.handleArrayString(recordsStr),VoteUserEntity.class);
                        // Page 1 replaces the list and ends the pull-to-refresh; later pages are
                        // appended and end the load-more. For example, after pages 1 and 2 with 10
                        // records each, mList holds 20.
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request request, int statusCode, Exception e) {
                        hideDialog();
                        if (trlView == null)
                            return;
                        // A failed first page empties the list. A failed later page keeps what is
                        // shown and rolls page back: after page 3 fails, page is 2, and the next
                        // load-more asks for 3 again.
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
     *投票
     *@explain: 投票
     */
    final void votePoll(int position) {
        // Returns without any request when isLogin() is false.
        if (!isLogin())
            return;
        VoteUserEntity userEntity = mList.get(position);
        Map<String, String> params = new HashMap<>();
        // The voter is the stored user, the person voted for is the row's userId, and voteId ties
        // the vote to this poll.
        params.put("pollUserId", SpUtils.getUserEntity(mActivity).getId());
        params.put("userId",userEntity.getUserId());
        params.put("voteId",""+voteEntity.getId());
        showDialog("投票中...");
        HttpUtils.getInstance()
                .GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/api/vote/poll"+joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // On success the row's count is raised by one locally instead of reloading
                        // the list; on failure the count is left unchanged.
                        VoteUserEntity voteUserEntity = mList.get(position);
                        voteUserEntity.setVoteNum(voteUserEntity.getVoteNum()+1);
                        mAdapter.notifyDataSetChanged();
                        showToast("投票成功");
                        // When the host is ActivitiesDetailActivity, that activity is also told
                        // through vnCountAdd.
                        if (mActivity instanceof ActivitiesDetailActivity)
                            ((ActivitiesDetailActivity)mActivity).vnCountAdd();
                    }

                    @Override
                    public void onError(Request request, int statusCode, Exception e) {
                        hideDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; pending network callbacks and the delayed load-more check
        // trlView to notice this.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Search restarts at page 1 with the current keyword; either initData callback hides the
        // dialog shown here.
        showDialog();
        page = 1;
        initData();
    }
}
