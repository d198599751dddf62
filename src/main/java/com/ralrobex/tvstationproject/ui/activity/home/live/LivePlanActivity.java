/*
 * Lists the broadcast schedule of the stream passed in the "data" extra. The request sends today's
 * date as liveEndTime_begin. The "type" extra picks the endpoint: 0, the default, uses the TV live
 * plan list, and any other value uses the FM plan list, which is why FMListActivity passes 1.
 * Every pull-to-refresh reloads the whole list. An empty result shows the null view, and its
 * action closes the activity.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.CloumnLivePlan;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 列表
 */
public class LivePlanActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    private RecyclerAdapter<CloumnLivePlan> mAdapter;
    private List<CloumnLivePlan> mList = new ArrayList<>();
    private CloumnLive cloumnLive;
    /**
     * 0 selects the TV plan endpoint; any other value selects the FM plan endpoint.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_plan);
        ButterKnife.bind(this);
        initView();
        // The first load goes through the refresh listener, which calls initData and then
        // getCloumnLivePlan.
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        cloumnLive = (CloumnLive) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        if (cloumnLive != null)
            baseTitleName.setText(cloumnLive.getName() + "节目单");

        mAdapter = new RecyclerAdapter<CloumnLivePlan>(mActivity, mList, R.layout.live_plan_item) {
            @Override
            protected void convert(ViewHolder holder, CloumnLivePlan cloumnLivePlan, int position) {
                holder.setText(R.id.tv_plan_name, cloumnLivePlan.getLiveWhat());
                // The begin and end times are each formatted as month, day, hour and minute, then
                // joined with a dash.
                String s = DateUtils.stringFormatTo(cloumnLivePlan.getLiveBeginTime(), "MM月dd日 HH时mm分");
                String s1 = DateUtils.stringFormatTo(cloumnLivePlan.getLiveEndTime(), "MM月dd日 HH时mm分");
                holder.setText(R.id.tv_plan_time, s + " - " + s1);

            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
        nullView.setNullContent("当前时间没有节目");
        nullView.setNullActionName("看看别的");
    }

    private void initData() {
        getCloumnLivePlan();
    }

    private void getCloumnLivePlan() {
        String url;
        if (type == 0) {
            url = "https://cdn.example/jeecg-boot/cloumnLivePlan/cloumnLivePlan/list" + "?cloumnLiveId=" + cloumnLive.getId();
        } else {
            url = "https://cdn.example/jeecg-boot/cloumnFmLive/cloumnFmLivePlan/list" + "?cloumnFmLiveId=" + cloumnLive.getId();
        }
        // Today's date, formatted yyyy-MM-dd, is appended as liveEndTime_begin; the base URL
        // already carries the id parameter, so "&" is used.
        HttpUtils.getInstance().GET(mActivity, url + "&liveEndTime_begin=" + DateUtils.format(new Date(), "yyyy-MM-dd"), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The refresh indicator is stopped before parsing, so it ends even if the body
                // turns out empty.
                trlView.finishRefreshing();
                mList.clear();
                String s = body.optJSONObject("result").optString("records");
                List<CloumnLivePlan> list = JSON.parseArray(s, CloumnLivePlan.class);
                // The parse can give null or an empty list; both leave mList empty after the clear
                // above.
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                }
                // An empty list shows the null view over the list; otherwise the null view is
                // hidden.
                if(mList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int errorCode, Exception e) {
                // On failure, the list and the null view keep their previous state and only the
                // refresh indicator stops.
                trlView.finishRefreshing();
            }
        });
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });
        // The null view's action button closes the activity.
        nullView.setOnNullViewClickListener(v -> finish());
    }


    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
