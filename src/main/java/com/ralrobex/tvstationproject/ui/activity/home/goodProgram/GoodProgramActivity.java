/*
 * Shows a vertical list of special columns from the server, each row with a cover image, name,
 * type text and a heat count. Each onResume starts the pull-to-refresh layout, whose listener
 * calls initData, so the list reloads whenever the screen returns to view. initData replaces the
 * contents of mList in place and notifies the adapter, which displays that same list object.
 * Tapping a row opens the detail screen and passes that column as the "data" extra.
 */
package com.ralrobex.tvstationproject.ui.activity.home.goodProgram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 精品栏目
 */
public class GoodProgramActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<SpecialCloumn> mList = new ArrayList<>();
    private RecyclerAdapter<SpecialCloumn> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_program);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the refresh fires the listener set in initListener, which onCreate registers
        // before the first resume.
        trlView.startRefresh();
    }

    private void initView() {
        baseTitleName.setText("精品栏目");
        mAdapter = new RecyclerAdapter<SpecialCloumn>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, SpecialCloumn item, int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, item.getCoverUrl());
                holder.setText(R.id.info_title, item.getName());
                holder.setText(R.id.info_type, item.getType_dictText());
                // The see count is shown behind a heat label.
                holder.setText(R.id.info_date, "热度：" + item.getSeeNum());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);

    }

    private void initData() {
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/specialCloumn/specialCloumn/queryColumnList", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The refresh indicator is stopped on both success and error so it does not keep
                // spinning.
                trlView.finishRefreshing();
                String recordsStr = body.optString("result");
                // The "result" field holds a JSON array as text, which fastjson parses into
                // SpecialCloumn objects.
                List<SpecialCloumn> records = JSON.parseArray(recordsStr, SpecialCloumn.class);
                // Clearing and refilling the list, rather than building a new one, keeps the
                // adapter's reference valid before notifyDataSetChanged.
                mList.clear();
                mList.addAll(records);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int id, Exception e) {
                trlView.finishRefreshing();

            }
        });

    }

    private void initListener() {

        // position indexes mList, the list the adapter shows, so it selects the tapped column.
        mAdapter.setOnItemClickListener((view, position) -> {
            SpecialCloumn specialCloumn = mList.get(position);
            Intent intent = new Intent(mActivity,GoodProgramDetailActivity.class);
            intent.putExtra("data",specialCloumn);
            startActivity(intent);
        });

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull-down, and each refresh started in onResume, sends a new request.
                initData();
            }
        });
    }


    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
