/*
 * Shows one category's goods as a paged, pull-to-refresh grid and lets the user redeem an item for
 * points. The category id comes in through the arguments Bundle that newInstance fills, is read in
 * initView, and is sent with every page request from initData. Pull-down resets page to 1 and
 * replaces the list. Pull-up waits 500 ms, advances page and appends, and a failed later page
 * steps page back. mList is shared by the adapter, the item click handler and the response
 * callbacks, and the empty view follows the list's size after each successful response.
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.GoodsBean;
import com.ralrobex.tvstationproject.ui.activity.store.GoodsDetailActivity;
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

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    Unbinder unbinder;
    private UniversalAdapter<GoodsBean> mAdapter;
    /**
     * Backing list handed to the adapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter and the click handler keep seeing the same list.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    private String typeId;
    /**
     * One-based page number sent as pageNo. Refresh sets it to 1, loadMoreTask adds one, and
     * onError subtracts one again when a later page fails.
     */
    int page = 1;
    /**
     * Held in a field so onDestroyView can pass this same instance to removeCallbacks and drop a
     * load-more that is still pending.
     */
    private final Runnable loadMoreTask = () -> {
        page++;
        initData();
    };

    /**
     * The id travels in the arguments Bundle rather than a field, so the platform can restore it
     * when it re-creates the fragment.
     */
    public static GoodsFragment newInstance(String typeId) {

        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Binding has to happen before initView and initListener, because the annotated view
        // fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load goes through the refresh layout, so it takes the onRefresh path that
        // initListener registers: page reset, spinner and initData.
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes onSuccess clear mList before adding, so a refresh replaces
                // the grid instead of appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Deferred by 500 ms through baseHandler; loadMoreTask then bumps page and
                // fetches.
                baseHandler.postDelayed(loadMoreTask, 500);
            }
        });
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The grid position indexes mList directly, because the adapter was built on that same
            // list.
            GoodsBean goodsBean = mList.get(i);
            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
            intent.putExtra("data", goodsBean);
            startActivity(intent);
        });
        // Tapping the empty view hides it and starts a fresh page-1 load through the refresh
        // layout.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });

    }

    private void initView() {
        // Arguments exist only when the fragment was created through newInstance; typeId is then
        // added to every page request.
        typeId = getArguments().getString("typeId");

        mAdapter = new UniversalAdapter<GoodsBean>(mActivity, mList, R.layout.store_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, GoodsBean bean) {
                // coverImg holds comma-separated image URLs, and only the first is shown. For
                // example, "a.jpg,b.jpg" gives split[0] "a.jpg", and a value with no comma is used
                // whole.
                String[] split = bean.getCoverImg().split(",");


                holder.setText(R.id.text_jifen_count, "" + bean.getPointNum());
                holder.setText(R.id.text_goods_name, "" + bean.getName());
                holder.setImageUrl(mActivity, R.id.iv_item, split[0]);
                // The listener is set again on every convert call, so a recycled row always
                // redeems the bean it currently shows.
                holder.getView(R.id.text_huan_gou).setOnClickListener(view -> {
                    // Only the confirm button calls huanGouGoods. The cancel button has a null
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
     * Posts the item's id, name and point cost to the consumption-record endpoint. On success it
     * only shows a toast, and neither mList nor the grid changes.
     */
    final void huanGouGoods(GoodsBean bean) {

        Map<String, String> params = new HashMap<>();
        params.put("goodId", bean.getId());
        params.put("goodName", bean.getName());
        // Point cost is sent as text; for example, 200 becomes "200".
        params.put("pointNum", "" + bean.getPointNum());


        HttpUtils.getInstance().Post(mActivity, params, "https://shop-server.example/jeecg-boot/mall/mallComsumerRecord/add", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                showToast(getString(R.string.huan_gou_success));

            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Requests one page for the current page and typeId; the callbacks either replace or extend
     * mList depending on page.
     */
    final void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // Fixed page size of 20, so a full load-more response adds 20 items; for example, 20 after
        // page 1 becomes 40 after page 2.
        params.put("pageSize", "20");
        params.put("typeId", typeId);

        HttpUtils.getInstance().GET(mActivity, "https://shop-server.example/jeecg-boot/mall/mallGoods/applist" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // trlView becomes null once onDestroyView unbinds, so a response that arrives
                // after the view is gone is ignored.
                if (trlView == null) {
                    return;
                }

                JSONObject result = body.optJSONObject("result");
                // records is the array kept as JSON text. optString returns an empty string when
                // the key is absent, and the isEmpty check then skips parsing.
                String records = result.optString("records");


                // The spinner that is stopped matches the request: refresh for page 1, load-more
                // otherwise.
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
                // Notified even when nothing was parsed, so a page-1 response with no records
                // still empties the grid.
                mAdapter.notifyDataSetChanged();

                // Visibility depends on the whole list, not on this page, so an empty later page
                // leaves the grid shown.
                if (mList.isEmpty()) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                if (trlView == null) {
                    return;
                }
                // On failure the spinner is stopped and a failed later page is stepped back so the
                // next pull-up requests it again. mList and the grid keep their current contents.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a queued loadMoreTask so it cannot call initData after the views are unbound.
        baseHandler.removeCallbacks(loadMoreTask);
        unbinder.unbind();
    }
}
