/*
 * Shows the user's collected FM live columns as a paged list with pull-to-refresh and load-more,
 * and opens FMListActivity for a tapped entry. onCreateView binds the views, builds the adapter in
 * initView and then wires the listeners in initListener. Every loading path (resume, refresh,
 * load-more, tapping the empty view) sets the shared page counter and then calls getData. getData
 * requests 20 records for that page, and its callbacks read page again to decide whether to
 * replace or extend mList and which indicator to stop.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ralrobex.tvstationproject.ui.activity.home.live.FMListActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyCollectFmLiveFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    private RecyclerAdapter<CloumnLive> mAdapter;
    /**
     * The adapter is given this same list instance, so rows change only when this list is changed
     * and notifyDataSetChanged is called, as the success callback does.
     */
    private List<CloumnLive> mList = new ArrayList<>();

    /**
     * One-based number of the page most recently requested; the value 1 means the next successful
     * result replaces the list instead of extending it.
     */
    int page = 1;

    public static MyCollectFmLiveFragment newInstance() {

        Bundle args = new Bundle();

        MyCollectFmLiveFragment fragment = new MyCollectFmLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run first because initListener registers the item click on mAdapter, which
        // initView creates; swapping the calls would leave mAdapter null.
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume rebuilds the list whenever the fragment comes
        // back, for example after returning from the FMListActivity opened by a tap.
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
                // The page is advanced inside the delayed runnable, so it changes only when the
                // request is actually sent, 500 ms after the gesture.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, FMListActivity.class);
            // The whole CloumnLive is passed as the extra, so the model has to stay Serializable
            // or Parcelable for this putExtra call to compile.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
            countAdd(position);
        });
        nullView.setOnNullViewClickListener(v -> {
            // The dialog shown here is closed by hideDialog in either callback of getData.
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
        // pageNo comes from page and pageSize is fixed at 20, so page 3 asks for records 41 to 60;
        // joinParams turns the map into the query appended to the URL.
        HttpUtils.getInstance().GET(mActivity, "https://api.station.example/jeecg-boot/cloumnFmLive/cloumnFmLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // The page's records are read from the records field inside result and parsed by
                // fastjson into CloumnLive objects.
                List<CloumnLive> cloumnLives = JSON.parseArray(body.optJSONObject("result").optString("records"), CloumnLive.class);
                // page is read when the response arrives, so the choice between replacing and
                // appending follows the current counter value.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(cloumnLives);
                mAdapter.notifyDataSetChanged();
                // The check runs on the merged list, so only an empty first page shows the empty
                // view; if page 1 gave 20 rows and page 2 gives none, the size stays 20 and the
                // view stays hidden.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // On error the list is left as it was, a failed load-more steps page back, and the
                // matching refresh or load-more indicator is stopped.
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
        // Rows are drawn from mList with fm_item_layout; convert runs for each visible position.
        mAdapter = new RecyclerAdapter<CloumnLive>(mActivity, mList, R.layout.fm_item_layout) {
            @Override
            protected void convert(ViewHolder holder, CloumnLive cloumnLive, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, cloumnLive.getCoverUrl());

                TextView infotitle = holder.getView(R.id.info_title);
                infotitle.setText(cloumnLive.getName());

                ImageView iv_play = holder.getView(R.id.iv_play);

                ImageView info_icon = holder.getView(R.id.info_icon);
                // TextUtils.isEmpty is true for both null and an empty string, so a missing cover
                // URL shows the placeholder instead of being handed to ImageLoader.
                if (TextUtils.isEmpty(cloumnLive.getCoverUrl())) {
                    info_icon.setImageResource(R.mipmap.ic_placeholder);
                } else {
                    ImageLoader.loadImageUrl(mActivity, cloumnLive.getCoverUrl(), info_icon);
                }
                iv_play.setImageResource(R.mipmap.icon_play);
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
        // be used after this point.
        unbinder.unbind();
    }

}
