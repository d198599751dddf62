/*
 * Lists the current user's redemption records in a paged list with pull-to-refresh. The refresh
 * layout's callbacks set the shared page number and call initData, which requests that page of 20
 * records for the user id from SpUtils. A page-1 reply replaces mList and later pages append to
 * it. The adapter renders straight from mList, so each change to the list is followed by
 * notifyDataSetChanged. initView runs first in onCreate because the request callbacks use mAdapter
 * and the refresh layout.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.GoodsOrderBean;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyGoodsActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    private RecyclerAdapter<GoodsOrderBean> mAdapter;
    private List<GoodsOrderBean> mList = new ArrayList<>();
    /**
     * A 1-based page number: it is reset to 1 on pull-down, incremented on load-more, and moved
     * back by one when a load-more request fails.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        ButterKnife.bind(this);
        initView();
        trlView.startRefresh();
        initListener();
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
                // Load-more waits 500 ms on baseHandler before it increments page and fetches.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    final void initData() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the stored user entity, so a user must be saved before this
        // screen opens.
        params.put("userId", SpUtils.getUserEntity(mActivity).getId());
        params.put("pageNo", page + "");
        params.put("pageSize", "20");

        HttpUtils.getInstance().GET(mActivity,
                "https://api.example/jeecg-boot/mall/mallComsumerRecord/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The "result" object carries "records" as JSON array text, which is
                        // parsed into GoodsOrderBean items.
                        JSONObject result = body.optJSONObject("result");
                        String records = result.optString("records");
                        // Page 1 clears the list so a pull-down replaces it. For example, after
                        // pages 1 and 2 (40 rows) a refresh leaves only the new 20. Each branch
                        // also stops the matching indicator.
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        // An empty records string leaves the list as it was, but the indicator has
                        // already been stopped above.
                        if (!TextUtils.isEmpty(records)) {
                            List<GoodsOrderBean> goodsBeans = JSON.parseArray(records, GoodsOrderBean.class);
                            mList.addAll(goodsBeans);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            // Moving page back on a failed load-more makes the next attempt ask
                            // for the same page. If page 3 fails, page returns to 2 and the next
                            // load-more asks for 3 again.
                            page--;
                            trlView.finishLoadmore();
                        }
                    }
                });
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        baseTitleName.setText("我的换购");

        // The adapter is built over mList itself, so clearing or appending to mList changes what
        // the list shows once it is notified.
        mAdapter = new RecyclerAdapter<GoodsOrderBean>(mActivity, mList, R.layout.my_goods_item_layout) {

            @Override
            protected void convert(ViewHolder holder, GoodsOrderBean item, int position) {
                TextView textView = (TextView) holder.getView(R.id.text_huan_gou_status);
                holder.setText(R.id.text_goods_name, item.getGoodName());
                holder.setText(R.id.text_huan_gou_time, item.getCreateTime());
                holder.setText(R.id.text_huan_gou_number, "商品流水号：" + item.getOrderNum());

                try {
                    // Only the first comma-separated cover path is shown. Any exception, such as a
                    // null coverImg, clears the image so a recycled row does not keep the previous
                    // picture.
                    holder.setImageUrl(mActivity, R.id.iv_goods, item.getCoverImg().split(",")[0]);
                } catch (Exception e) {
                    ((ImageView) holder.getView(R.id.iv_goods)).setImageDrawable(null);
                }

                // An orderStatus of 1 shows "未换购" in the success colour; any other value shows
                // "已换购" in the content text colour.
                if (item.getOrderStatus() == 1) {
                    textView.setText("未换购");
                    textView.setTextColor(getMyColor(R.color.success_color));
                } else {
                    textView.setText("已换购");
                    textView.setTextColor(getMyColor(R.color.textContentColor));
                }
            }
        };

        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);
    }

    /**
     * The back icon is the only bound click, so the handler closes the screen without checking the
     * view.
     */
    @OnClick({R.id.base_title_icon})
    public void onViewClicked() {
        finish();
    }
}
