/*
 * A popup list of tasks loaded page by page, 15 rows per request, with pull-to-refresh and
 * load-more through a TwinklingRefreshLayout. The page field is shared by the refresh listener and
 * the HTTP callbacks. Refresh sets it to 1 and reloads, while load-more increments it after a 500
 * ms delay. On success, page 1 replaces mList and later pages append to it. Picking a row passes
 * the task at that list index to the listener and closes the window.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.TaskEntity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ChooseTaskWindow extends BaseWindow {
    ListView listView;
    private UniversalAdapter<TaskEntity> mAdapter;
    /**
     * The adapter is built over this same list, so mutating it and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<TaskEntity> mList = new ArrayList<>();
    private ChooseTaskOnItemClickListener onItemClickListener;
    TextView baseTitleName;
    TwinklingRefreshLayout trlView;
    /**
     * One-based page number of the most recent request. The callbacks read it when the response
     * arrives, not when the request is made.
     */
    int page = 1;
    Handler baseHandler = new Handler();
    public interface ChooseTaskOnItemClickListener{
        void onItemClick(int position, TaskEntity task);
    }

    public void setOnItemClickListener(ChooseTaskOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChooseTaskWindow(Activity mActivity) {
        super(mActivity);
        initView();
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        View windowView = LayoutInflater.from(mActivity).inflate(R.layout.single_list_layout, null);
        baseTitleName = (TextView) windowView.findViewById(R.id.base_title_name);
        windowView.findViewById(R.id.base_title_icon).setOnClickListener(view -> dismissWindow());
        listView=(ListView)windowView.findViewById(R.id.list_view);
        trlView=(TwinklingRefreshLayout)windowView.findViewById(R.id.trl_view);
        baseTitleName.setText("选择任务");
        // Each row shows only the task name in text_item_layout.
        mAdapter = new UniversalAdapter<TaskEntity>(mActivity, mList, R.layout.text_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, TaskEntity task) {
                holder.setText(R.id.tv_item_name, task.getTaskName());
            }
        };
        listView.setAdapter(mAdapter);
        initProgress(trlView);
        initPopupWindow(windowView);
    }
    final void initData(){
        Map<String, String> params = new HashMap<>();
        // The page is sent as a string, for example "2" for the second load-more after a refresh.
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");
        HttpUtils.getInstance().GET(mActivity, "https://backend.example/jeecg-boot/yewu/tasks/myList" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject result = jsonObject.optJSONObject("result");
                String records = result.optString("records");
                // records is parsed as a JSON array of TaskEntity with fastjson.
                List<TaskEntity> taskEntityList = JSON.parseArray(records, TaskEntity.class);
                // Page 1 clears the old rows and ends the refresh header. Any other page ends the
                // load-more footer and keeps existing rows.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(taskEntityList);
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Request request, int code, Exception e) {
                // A failed first page empties the list. A failed later page keeps the rows already
                // loaded and is requested again by the next load-more.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    // The rollback means a failed page 3 leaves page at 2, so the next load-more
                    // asks for 3 again.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
        // Runs right after the request is issued, before any callback, so it reflects the list as
        // it was.
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            if(onItemClickListener != null){
                // The adapter index equals the mList index because the adapter is backed by mList.
                TaskEntity taskEntity = mList.get(position);
                onItemClickListener.onItemClick(position,taskEntity);
            }
            // The window closes after every item click, with or without a listener.
            dismissWindow();
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts from the first page.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is incremented inside the delayed task, so it changes 500 ms after the
                // load-more gesture, not at once.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }
    @Override
    protected void initProgress(TwinklingRefreshLayout twinklingRefreshLayout) {
        // The pull header uses a ProgressLayout tinted with R.color.blue.
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.blue);
        twinklingRefreshLayout.setHeaderView(headerView);
    }
}
