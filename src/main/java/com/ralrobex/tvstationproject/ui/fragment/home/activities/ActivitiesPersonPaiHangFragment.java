/*
 * Shows the candidates of one VoteEntity as a ranked list and opens PersonDetailActivity for a
 * tapped row. onCreateView builds the list from the fragment arguments, loads page 1 through
 * initData, then wires item clicks and pull-to-refresh/load-more. Each load asks the userList
 * endpoint for entries sorted by voteNum descending, so a row's adapter position doubles as its
 * rank. The shared page counter and mList are reset by refresh, grown by load-more and rolled back
 * on a failed load-more, while votePoll raises one row's count locally after a successful poll
 * request.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.activities;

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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.model.VoteUserEntity;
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

public class ActivitiesPersonPaiHangFragment extends BaseFragment {
    Unbinder unbinder;
    private RecyclerAdapter<VoteUserEntity> mAdapter;
    /**
     * Rows in rank order; the adapter built in initView receives this same list, so loads change
     * it in place and then call notifyDataSetChanged.
     */
    private List<VoteUserEntity> mList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    /**
     * One-based page number sent as pageNo; refresh sets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    private VoteEntity voteEntity;

    public static ActivitiesPersonPaiHangFragment newInstance(VoteEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable("data", entity);
        ActivitiesPersonPaiHangFragment fragment = new ActivitiesPersonPaiHangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_person_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run first, because it reads voteEntity from the arguments and creates
        // mAdapter, both used by initData and initListener.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view, position) -> {
            VoteUserEntity voteUserEntity = mList.get(position);
            Intent intent = new Intent(mActivity, PersonDetailActivity.class);
            intent.putExtra("data", voteUserEntity);
            intent.putExtra("voteEntity", voteEntity);
            startActivity(intent);
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With page at 1, initData's success path clears mList and ends the refresh
                // animation instead of appending.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised only when this task runs, 500 ms after the gesture; if the
                // request fails, onError lowers it back, so the next attempt repeats the same
                // page, e.g. 1 → 2 fails → 1 → next try 2.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    private void initView() {
        voteEntity = (VoteEntity) getArguments().getSerializable("data");
        linearTop.setVisibility(View.GONE);
        mAdapter = new RecyclerAdapter<VoteUserEntity>(mActivity, mList, R.layout.activities_paihang_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VoteUserEntity entity, int position) {
                ImageView ivIconNo = holder.getView(R.id.icon_no);
                TextView tvNo = holder.getView(R.id.tv_no);
                TextView tvNormalNo = holder.getView(R.id.tv_normal_no);
                holder.setText(R.id.tv_user_name, entity.getUserName());
                holder.setText(R.id.tv_count, entity.getVoteNum() + "");
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getUserPic());
                // Top three ranks show a medal icon, ranks up to 10 a highlighted number, the rest a plain number
                switch (position) {
                    // Each branch sets the visibility of all three rank views, because recycled
                    // rows would otherwise keep the views shown for their previous position.
                    case 0:
                        ivIconNo.setVisibility(View.VISIBLE);
                        ivIconNo.setImageResource(R.mipmap.icon_no1);
                        tvNo.setVisibility(View.GONE);
                        tvNormalNo.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivIconNo.setVisibility(View.VISIBLE);
                        tvNo.setVisibility(View.GONE);
                        ivIconNo.setImageResource(R.mipmap.icon_no2);
                        tvNormalNo.setVisibility(View.GONE);
                        break;
                    case 2:
                        ivIconNo.setVisibility(View.VISIBLE);
                        ivIconNo.setImageResource(R.mipmap.icon_no3);
                        tvNo.setVisibility(View.GONE);
                        tvNormalNo.setVisibility(View.GONE);
                        break;
                    default:
                        // Reached only for positions 3 and up: position 5 shows "6" in tv_no,
                        // while position 10 fails this test and shows "11" in tv_normal_no.
                        if (position <= 9) {
                            ivIconNo.setVisibility(View.GONE);
                            tvNo.setVisibility(View.VISIBLE);
                            tvNormalNo.setVisibility(View.GONE);
                            tvNo.setText((position + 1) + "");
                        } else {
                            ivIconNo.setVisibility(View.GONE);
                            tvNo.setVisibility(View.GONE);
                            tvNormalNo.setVisibility(View.VISIBLE);
                            tvNormalNo.setText((position + 1) + "");
                        }
                        break;
                }
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    /**
     * Requests the current page of candidates and, on success, replaces mList for page 1 or
     * appends for later pages, ending the matching refresh or load-more animation.
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "99999999");
        params.put("voteId", voteEntity.getId() + "");
        // column=voteNum with order=desc asks for the highest vote counts first; the rank badges
        // in convert rely on this order.
        params.put("column", "voteNum");
        params.put("order", "desc");
        HttpUtils.getInstance().GET(mActivity, "https://media.station.example/jeecg-boot/api/vote/userList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Reads result.records as a string and passes it through
                // StringUtlis.handleArrayString before fastjson parses it into VoteUserEntity
                // objects.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VoteUserEntity> records = JSON.parseArray(StringUtlis.handleArrayString(recordsStr), VoteUserEntity.class);
                // The list is cleared only once the response arrives, so old rows stay visible
                // during a refresh.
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
            public void onError(Request error, int code, Exception e) {
                // A failed first page empties the list; a failed later page keeps the rows already
                // loaded.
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
     * Sends one vote for the candidate at position on behalf of the stored user and, on success,
     * adds one to that row's count locally without reloading, so rows are not re-sorted until the
     * next refresh. Nothing is sent when isLogin() returns false.
     */
    private void votePoll(int position) {
        if(!isLogin()){
            return;
        }
        VoteUserEntity userEntity = mList.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("pollUserId",userEntity.getId()+"");
        params.put("userId",SpUtils.getUserEntity(mActivity).getId()+"");
        params.put("voteId",voteEntity.getId()+"");
        HttpUtils.getInstance().GET(mActivity, "https://media.station.example/jeecg-boot/api/vote/poll" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                VoteUserEntity voteUserEntity = mList.get(position);
                voteUserEntity.setVoteNum(voteUserEntity.getVoteNum() +1);
                mAdapter.notifyDataSetChanged();
                showToast("投票成功");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
