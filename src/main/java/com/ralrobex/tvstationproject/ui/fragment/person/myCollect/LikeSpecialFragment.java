/*
 * Lists SpecialCloumn entries returned with the myCollection and status flags set, in a grid of
 * cover images and like counts paged 20 per request. onResume, pull to refresh and an empty-view
 * tap each reload page 1, and load-more advances page after 500 ms. initData captures its page so
 * both callbacks act on that value and a failed later page is rolled back. Tapping a cell opens
 * the program detail screen directly with the tapped entry, with no extra request.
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
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LikeSpecialFragment extends BaseFragment {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    Unbinder unbinder;

    private UniversalAdapter<SpecialCloumn> mAdapter;
    private List<SpecialCloumn> mList = new ArrayList<>();


    public static LikeSpecialFragment newInstance() {
        Bundle args = new Bundle();
        LikeSpecialFragment fragment = new LikeSpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the short-video collection layout, so the same grid_view, trl_view and null_view
        // ids are bound here.
        View view = inflater.inflate(R.layout.fragment_like_short_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches the grid again from page 1.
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
                // page advances inside the delayed runnable, 500 ms after the gesture.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        gridView.setOnItemClickListener((adapterView, view, i, l) -> toVideoDetail(i));

        nullView.setOnNullViewClickListener(view -> {
            // The dialog is dismissed by either initData callback.
            showDialog();
            page = 1;
            initData();
        });

    }

    private void initView() {

        // Shares the item layout with the short-video grid; only the like count and the cover are
        // filled in.
        mAdapter = new UniversalAdapter<SpecialCloumn>(mActivity, mList, R.layout.my_short_video_item) {
            @Override
            public void convert(UniversalViewHolder holder, int position, SpecialCloumn entity) {
                holder.setText(R.id.tv_collect_count, "" + entity.getLikeNum());
                holder.setImageUrl(mActivity, R.id.iv_video, entity.getCoverUrl());
            }
        };
        gridView.setAdapter(mAdapter);
        initProgress(trlView);
    }


    /**
     * Defaults to 0 until onResume sets it to 1 before the first request.
     */
    int page;

    final void initData() {

        // Snapshot of the requested page; the query below reads page at the same moment, so both
        // hold the same value.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        params.put("status", "1");
        params.put("myCollection", "1");

        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/specialCloumn/specialCloumn/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // unbind in onDestroyView nulls the bound views, so a late response stops
                        // here after the dialog is dismissed.
                        if (trlView == null) return;
                        String recordsStr = body.optJSONObject("result").optString("records");

                        List<SpecialCloumn> records = JSON.parseArray(recordsStr, SpecialCloumn.class);

                        // requestPage 1 replaces the grid contents; higher pages append to it.
                        if (requestPage == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                        // Uses the total list size, so an empty later page keeps the earlier items
                        // and the empty view stays hidden.
                        if (mList.size() > 0) {
                            nullView.hideView();
                        } else {
                            nullView.showView();
                        }

                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                        // If page 2 fails while page is still 2, page drops to 1 so the next
                        // load-more retries page 2; if a refresh has already reset page to 1, it
                        // is left alone. This runs before the view check so it also applies after
                        // unbinding.
                        if (requestPage != 1 && page == requestPage) {
                            page--;
                        }
                        if (trlView == null) return;
                        if (requestPage == 1) {
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                    }
                });

    }

    private void toVideoDetail(int position) {
        // position indexes mList, the list the adapter draws from.
        SpecialCloumn specialCloumn = mList.get(position);
        Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
        // The entry is passed whole as the data extra; no detail request happens here.
        intent.putExtra("data", specialCloumn);
        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
