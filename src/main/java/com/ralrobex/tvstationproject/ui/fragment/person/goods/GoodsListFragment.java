/*
 * Shows a paged, pull-to-refresh grid of goods requested with isGood set to 1, lets the user
 * redeem an item for points, and opens the points and my-redemptions screens from two header rows.
 * The refresh layout drives loading: pull-down resets page to 1 and replaces mList, and pull-up
 * waits 500 ms, advances page and appends. Failures step page back, stop the matching spinner and
 * show a toast. mList backs the adapter and is indexed directly by the item click handler, so both
 * see the same data.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.GoodsBean;
import com.ralrobex.tvstationproject.ui.activity.store.GoodsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.store.MyGoodsActivity;
import com.ralrobex.tvstationproject.ui.activity.store.MyJiFenActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 精品兑换Fragment
 */

public class GoodsListFragment extends BaseFragment {


    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Set when views are bound in onCreateView and released in onDestroyView, after which trlView
     * and gridView are null.
     */
    Unbinder unbinder;
    private UniversalAdapter<GoodsBean> mAdapter;
    /**
     * Backing list given to the adapter. It is only cleared and refilled in place, so the adapter
     * and the click handler keep seeing the same data.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    /**
     * One-based page number sent as pageNo. Refresh sets it to 1, load-more adds one, and a failed
     * later page takes it back.
     */
    int page = 1;

    /**
     * No parameters are needed; the empty Bundle only gives the fragment arguments.
     */
    public static GoodsListFragment newInstance() {

        Bundle args = new Bundle();

        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load goes through onRefresh, which initListener registers, so it gets the same
        // page reset and spinner as a manual pull-down.
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With page at 1, onSuccess clears mList before adding, so a refresh replaces the
                // grid.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Load-more is deferred 500 ms on baseHandler. The step to the next page happens
                // inside the delayed task, just before the fetch.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The grid position maps straight into mList, because the adapter shares that list.
            GoodsBean goodsBean = mList.get(i);
            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
            intent.putExtra("data", goodsBean);
            startActivity(intent);
        });

    }

    private void initView() {


        mAdapter = new UniversalAdapter<GoodsBean>(mActivity, mList, R.layout.store_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, GoodsBean bean) {
                // coverImg is a comma-separated list of URLs, and only the first is loaded; for
                // example, "x.png,y.png" shows "x.png".
                String[] split = bean.getCoverImg().split(",");

                holder.setText(R.id.text_jifen_count, "" + bean.getPointNum());
                holder.setText(R.id.text_goods_name, "" + bean.getName());
                holder.setImageUrl(mActivity, R.id.iv_item, split[0]);
                // The listener is reassigned on each bind, so a recycled row redeems the bean it
                // now shows.
                holder.getView(R.id.text_huan_gou).setOnClickListener(view -> {
                    // The redemption request runs only from the confirm button. Cancel has a null
                    // listener and just closes the dialog.
                    new AlertDialog.Builder(mActivity)
                            .setMessage("是否以" + bean.getPointNum() + "积分换购" + bean.getName())
                            .setPositiveButton("确认", (dialogInterface, i) -> huanGouGoods(bean))
                            .setNegativeButton("取消", null)
                            .show();
                });
            }
        };
        gridView.setAdapter(mAdapter);
        initProgress(trlView);

    }


    /**
     * Sends id, name and point cost of the chosen item as a POST to the consumption-record
     * endpoint and reports the outcome with a toast. The grid is not reloaded.
     */
    final void huanGouGoods(GoodsBean bean) {

        Map<String, String> params = new HashMap<>();
        params.put("goodId", bean.getId());
        params.put("goodName", bean.getName());
        // Point cost goes out as a string; for example, 50 becomes "50".
        params.put("pointNum", "" + bean.getPointNum());


        HttpUtils.getInstance().Post(mActivity, params, "https://shop-server.example/jeecg-boot/mall/mallComsumerRecord/add", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                showToast("换购成功,请到我的换购查看");

            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
                showToast("换购失败,请稍后重试");
            }
        });
    }

    /**
     * Fetches the page given by page with 20 items, filtered by isGood=1. The callbacks decide
     * from page whether to replace or extend mList.
     */
    final void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        params.put("isGood", "1");

        HttpUtils.getInstance().GET(mActivity, "https://shop-server.example/jeecg-boot/mall/mallGoods/applist" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // After onDestroyView has unbound the views, trlView is null and a late response
                // is dropped.
                if (trlView == null) {
                    return;
                }

                JSONObject result = body.optJSONObject("result");
                // optString yields an empty string when records is missing, which the isEmpty
                // check below treats as no items.
                String records = result.optString("records");


                // Page 1 clears before adding; for example, 20 items on page 1 then 20 on page 2
                // leaves 40 in mList.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }

                if (!TextUtils.isEmpty(records)) {
                    List<GoodsBean> goodsBeans = JSON.parseArray(records, GoodsBean.class);
                    mList.addAll(goodsBeans);
                }
                // Runs even when no records were parsed, so a cleared page 1 shows an empty grid.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
                if (trlView == null) {
                    return;
                }
                // A failed page 1 only stops the spinner. A failed later page also steps page
                // back, so the next pull-up asks for the same page again, and mList is left as it
                // was.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
                showToast("加载失败,请稍后重试");
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ButterKnife routes taps on both header rows here, and the view id picks the target screen.
     */
    @OnClick({R.id.relative_jifen, R.id.relative_huan_gou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_jifen:

                Intent jifen = new Intent(mActivity, MyJiFenActivity.class);
                startActivity(jifen);

                break;
            case R.id.relative_huan_gou:

                myGoods();


                break;
        }
    }

    /**
     * Opens the screen listing the user's past redemptions.
     */
    private void myGoods() {

        Intent intent = new Intent(mActivity, MyGoodsActivity.class);
        startActivity(intent);
    }


}
