/*
 * Shows a paged list of online live entries fetched from a showList endpoint, with pull-down
 * refresh, pull-up load-more and an empty-state view. The refresh listener sets page and calls
 * getData, which fetches one page of pageSize rows and either replaces mList (page 1) or appends
 * to it. onResume calls refreshData, which refetches every row loaded so far in a single request.
 * Tapping a row opens ColumnDetailActivity with that entry, but only while audio recording
 * permission is held. The title menu icon is shown only to users with the zhibo role and opens
 * AddLiveActivity.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveVideoListActivity extends BaseActivity {

    /**
     * Rows per request; getData asks for exactly this many, and refreshData multiplies it by page.
     */
    private final int pageSize = 20;
    /**
     * Current 1-based page, package-private so LiveVideoListRefreshListener can reset it to 1 on
     * pull-down and increment it on load-more; getData rolls it back when a later page fails.
     */
    int page = 1;

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Backing list shared by the adapter and both loaders; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<OnlineLive> mList = new ArrayList<>();
    private RecyclerAdapter<OnlineLive> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_list);
        ButterKnife.bind(this);

        // initView must run before initListener, because it creates mAdapter, which initListener
        // attaches the item click listener to.
        initView();

        trlView.startRefresh();

        initListener();

        // The audio permission is requested up front with no action on either outcome; the item
        // click handler checks it again before opening a row.
        applyPermission(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads rows when the screen comes back, for example from AddLiveActivity or the detail
        // screen; while the list is still empty, as on first start before any response,
        // refreshData returns without a request.
        refreshData();
    }

    private void initView() {
        baseTitleName.setText("掌上直播");
        mAdapter = new RecyclerAdapter<OnlineLive>(mActivity, mList, R.layout.live_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLive t, int position) {
                ImageView ivImageBig = (ImageView) holder.getView(R.id.iv_news_big_icon);
                ImageView iv_live_type = (ImageView) holder.getView(R.id.iv_live_type);
                LinearLayout linear_live_type = (LinearLayout) holder.getView(R.id.linear_live_type);
                ImageLoader.loadImageUrl(mActivity, t.getCoverUrl(), ivImageBig);
                holder.setText(R.id.tv_live_name, t.getName());
                holder.setText(R.id.info_date, t.getCreateTime());
                // Types 1, 2 and 3 each set a badge icon, label text and background; any other
                // value sets none of them, so a recycled row keeps the badge from the entry it
                // showed before.
                switch (t.getType()) {
                    case 1:
                        iv_live_type.setImageResource(R.mipmap.icon_live);
                        holder.setText(R.id.text_live_type, "直播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.red_round_2_bg));
                        break;
                    case 2:
                        iv_live_type.setImageResource(R.mipmap.icon_tv);
                        holder.setText(R.id.text_live_type, "录播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.gray_dark_round_2_bg));
                        break;
                    case 3:
                        iv_live_type.setImageResource(R.mipmap.icon_biao);
                        holder.setText(R.id.text_live_type, "预告");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_round_2_bg));
                        break;
                }
            }
        };

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);

        // The add icon in the title bar is shown only when the stored user's role set contains
        // zhibo; a null role set hides it.
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        List<String> roleSet = userEntity.getRoleSet();
        if (roleSet != null && roleSet.contains("zhibo")) {
            baseTitleIconMenu.setVisibility(View.VISIBLE);
            baseTitleIconMenu.setImageResource(R.drawable.ic_add_white);
        } else
            baseTitleIconMenu.setVisibility(View.GONE);
    }

    private void refreshData() {
        // Skipped while nothing is loaded, which leaves the first load to the pull-down refresh.
        if (mList.size() <= 0)
            return;
        // Refetches everything loaded so far as one page: with page 3 it asks for pageNo 1 and
        // pageSize 60, so the rows are replaced in place without changing page.
        int size = page * pageSize;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", 1 + "");
        params.put("pageSize", size + "");
        params.put("isApp", "1");
        HttpUtils.getInstance().GET(mActivity, "https://live.example/jeecg-boot/onlineLive/showList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String optString = body.optJSONObject("result").optString("records");
                List<OnlineLive> data = JSON.parseArray(optString, OnlineLive.class);
                // Replaces rather than appends, and leaves the refresh layout's spinners
                // untouched.
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0)
                    nullView.setVisibility(View.VISIBLE);
                else
                    nullView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        params.put("isApp", "1");
        HttpUtils.getInstance().GET(mActivity, "https://live.example/jeecg-boot/onlineLive/showList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String optString = body.optJSONObject("result").optString("records");
                List<OnlineLive> data = JSON.parseArray(optString, OnlineLive.class);
                // Page 1 replaces the list and ends the pull-down spinner; any later page appends
                // and ends the load-more spinner.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0)
                    nullView.setVisibility(View.VISIBLE);
                else
                    nullView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // When a later page fails, the counter is rolled back so the next load-more asks
                // for the same page again; for example, a failed page 3 sets page back to 2.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initListener() {
        //刷新监听
        trlView.setOnRefreshListener(new LiveVideoListRefreshListener(this));

        //空数据
        nullView.setOnNullViewClickListener(view -> {
            // Tapping the empty view hides it and starts a refresh, which resets page to 1 through
            // the refresh listener.
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });

        //条目监听
        mAdapter.setOnItemClickListener((view, position) -> {
            boolean flag = true;
            // Below API 23 permissions are granted at install time, so the runtime check only runs
            // on 23 and above.
            if (Build.VERSION.SDK_INT >= 23) {
                flag = isPermission(Manifest.permission.RECORD_AUDIO);
            }
            if (!flag) {
                showToast("无录音权限无法使用");
                return;
            }
            // position indexes mList directly, so it relies on adapter positions matching the list
            // order.
            OnlineLive onlineLive = mList.get(position);
            Intent start_intent = new Intent(mActivity, ColumnDetailActivity.class);
            start_intent.putExtra("data", onlineLive);
            startActivity(start_intent);
        });

    }

    @OnClick({R.id.base_title_icon, R.id.base_title_icon_menu})
    public void onViewClicked(View view) {
        // Back closes the screen; the menu icon opens AddLiveActivity.
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_icon_menu:
                startActivity(new Intent(mActivity, AddLiveActivity.class));
                break;
        }
    }
}
