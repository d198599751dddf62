/*
 * Shows the user's collected TV live columns as a paged list with pull-to-refresh and load-more,
 * and opens LiveTvListActivity for a tapped entry. onCreateView binds the views, builds the
 * adapter in initView and then wires the listeners in initListener. Resume, refresh, load-more and
 * a tap on the empty view each set the shared page counter and call getData, which asks for 20
 * records of that page. Its callbacks read page again to decide whether to replace or extend mList
 * and which indicator to stop.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.ui.activity.home.live.LiveTvListActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyCollectTvLiveFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    private RecyclerAdapter<CloumnLive> mAdapter;
    /**
     * The adapter holds this same list, so it is changed only in the success callback, which then
     * calls notifyDataSetChanged.
     */
    private List<CloumnLive> mList = new ArrayList<>();

    /**
     * One-based number of the page last requested; 1 makes the next successful result replace the
     * list.
     */
    int page = 1;

    public static MyCollectTvLiveFragment newInstance() {

        Bundle args = new Bundle();

        MyCollectTvLiveFragment fragment = new MyCollectTvLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must come first, since initListener registers the click listener on the
        // mAdapter that initView creates.
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the list is rebuilt after returning from the opened
        // LiveTvListActivity.
        page = 1;
        getData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                baseHandler.postDelayed(() -> {
                    // The page is advanced inside the delayed runnable, 500 ms after the gesture,
                    // so it changes only when the request is actually made.
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, LiveTvListActivity.class);
            // The whole CloumnLive is passed under "data", which requires the model to be
            // Serializable or Parcelable for putExtra.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
            countAdd(position);
        });
        nullView.setOnNullViewClickListener(v -> {
            showDialog();
            page = 1;
            getData();
        });
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        params.put("myCollection", "1");
        // pageNo follows page and pageSize is fixed at 20, so page 2 covers records 21 to 40;
        // joinParams turns the map into the query on the URL.
        HttpUtils.getInstance().GET(mActivity, "https://api.station.example/jeecg-boot/cloumnLive/cloumnLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<CloumnLive> cloumnLives = JSON.parseArray(body.optJSONObject("result").optString("records"), CloumnLive.class);
                // page is read when the response arrives, which decides between clearing the list
                // and appending to it.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(cloumnLives);
                mAdapter.notifyDataSetChanged();
                // The check uses the merged list, so an empty later page keeps the earlier rows
                // and the hidden empty view; only an empty first page shows it.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // On failure the list is untouched, the indicator for the current page is stopped,
                // and a later page is stepped back so the next load-more requests it again.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }


    private void countAdd(int position) {

    }


    private void initView() {
        initProgress(trlView);
        // Rows use live_item_layout and show cover, name and creation time.
        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.live_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());

                TextView infodate = holder.getView(R.id.info_date);

                TextView infotitle = holder.getView(R.id.info_title);
                infotitle.setText(cloumnLive.getName());

                infodate.setText(cloumnLive.getCreateTime());
                // Both texts are given the same title color from resources on every bind, so a
                // recycled row always ends up with this color.
                infodate.setTextColor(getMyColor(R.color.textTitleColor));
                infotitle.setTextColor(getMyColor(R.color.textTitleColor));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used afterwards.
        unbinder.unbind();
    }

}
