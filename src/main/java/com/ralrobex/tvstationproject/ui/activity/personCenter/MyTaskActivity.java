/*
 * Shows the user's tasks in a pull-to-refresh list that loads 15 tasks per page from the server. A
 * pop-up action list on each row lets the user start, end, edit or delete that task. Each time the
 * screen resumes, the refresh layout is started, and its listener resets page to 1 and calls
 * initData, so the list reloads after returning from the add or edit screen. Tapping a row stores
 * its index in mPosition, and whichever action is then chosen reads the task at that index.
 * Starting and ending a task call the server first. Only on success do they change the task's
 * status locally and start TaskLocationService.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.TaskEntity;
import com.ralrobex.tvstationproject.service.TaskLocationService;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.ActionListWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * Adapter bound to mList; rows change only through notifyDataSetChanged after mList is edited.
     */
    private RecyclerAdapter<TaskEntity> mAdapter;
    /**
     * The same list instance is cleared and appended to but never replaced, because the adapter
     * was built around this reference.
     */
    private List<TaskEntity> mList = new ArrayList<>();
    private ActionListWindow listWindow;
    /**
     * Index of the last tapped row. The item click listener sets it before the action window
     * opens, and start, end, edit and delete all read mList at this index.
     */
    private int mPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and drives the onRefresh listener set in
        // initListener, which reloads page 1.
        trlView.startRefresh();
    }

    private void initView() {
        baseTitleName.setText("我的任务");
        baseTitleRightText.setText("添加任务");

        mAdapter = new RecyclerAdapter<TaskEntity>(mActivity, mList, R.layout.task_item_layout) {
            @Override
            protected void convert(ViewHolder holder, TaskEntity entity, int position) {
                holder.setText(R.id.tv_task_title, entity.getTaskName());
                holder.setText(R.id.tv_task_content, entity.getTaskContent());
                holder.setText(R.id.tv_task_time, entity.getTaskTime());
                TextView tvTaskType = (TextView) holder.getView(R.id.tv_task_type);
                // st is the task status. 0 shows not started in the error colour, 1 shows in
                // progress and 2 shows finished. Any other value is displayed the same as 0.
                switch (entity.getSt()) {
                    case 0:
                        tvTaskType.setText("任务未开始");
                        tvTaskType.setTextColor(getMyColor(R.color.error_color));
                        break;
                    case 1:
                        tvTaskType.setText("任务进行中");
                        tvTaskType.setTextColor(getMyColor(R.color.contrastDarkColor));
                        break;
                    case 2:
                        tvTaskType.setText("任务已完结");
                        tvTaskType.setTextColor(getMyColor(R.color.blue));
                        break;
                    default:
                        tvTaskType.setText("任务未开始");
                        tvTaskType.setTextColor(getMyColor(R.color.error_color));
                        break;
                }
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);

        // The window is built once. Its action labels are also the exact strings matched in the
        // switch in initListener, so a label changed here must be changed there too.
        listWindow = new ActionListWindow(mActivity);
        listWindow.addAction("任务开始");
        listWindow.addAction("任务结束");
        listWindow.addAction("编辑任务");
        listWindow.addAction("删除任务", getMyColor(R.color.error_color));
    }

    /**
     * One-based page number shared by the refresh and load-more listeners and by the initData
     * callbacks, which use it to choose between replacing and appending rows.
     */
    int page = 1;

    /**
     * Requests page number page with 15 rows. On success, page 1 replaces the list and stops the
     * refresh spinner, and any later page is appended and stops the load-more spinner. For
     * example, loading page 2 with 15 records after page 1 grows mList from 15 to 30 rows.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        HttpUtils.getInstance()
                .GET(mActivity, "https://server.example/jeecg-boot/yewu/tasks/myList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // Rows come from result.records and are parsed with fastjson into
                        // TaskEntity objects.
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<TaskEntity> records = JSON.parseArray(recordsStr, TaskEntity.class);
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        // A failed first page empties the list and redraws it. A failed later page
                        // keeps the rows already shown, stops the load-more spinner and steps page back.
                        if (page == 1) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            trlView.finishRefreshing();
                        } else {
                            page--;
                            trlView.finishLoadmore();
                        }
                    }
                });
    }

    private void initListener() {
        // Only remembers which row was tapped and anchors the action window to the list; the
        // chosen action does the work.
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            listWindow.showWindow(recyclerView);
        });

        // Starting and editing act at once. Ending and deleting first ask for confirmation, and
        // endTask or deleteTask runs only from the positive button.
        listWindow.setOnActionListClickListener(name -> {
            switch (name) {
                case "任务开始":
                    startTask();
                    break;
                case "任务结束":
                    new AlertDialog.Builder(mActivity)
                            .setMessage("是否结束该任务，点击确认后结束")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialogInterface, i) -> endTask())
                            .show();
                    break;
                case "编辑任务":
                    editTask();
                    break;
                case "删除任务":
                    new AlertDialog.Builder(mActivity)
                            .setMessage("是否删除该任务，点击确认后删除")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", (dialogInterface, i) -> deleteTask())
                            .show();
                    break;
            }
        });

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
                // Waits 500 ms before loading more. page is incremented inside the delayed
                // runnable, so it changes only when the request is actually sent.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }


    /**
     * 删除任务
     */
    private void deleteTask() {
        // A task in progress (st 1) is refused locally without a request. Any other status sends a
        // DELETE with the task id as a query parameter.
        TaskEntity taskEntity = mList.get(mPosition);
        if (taskEntity.getSt() == 1) {
            showToast("该任务正在进行中,无法删除");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", taskEntity.getId() + "");

        HttpUtils.getInstance()
                .Delete(mActivity, "https://server.example/jeecg-boot/yewu/tasks/delete" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        showToast("删除成功");
                        // Removes the row at mPosition, the index captured when the row was
                        // tapped, so the local list matches the server without reloading.
                        mList.remove(mPosition);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        showToast("");
                    }
                });
    }

    /**
     * 编辑任务
     */
    private void editTask() {
        TaskEntity taskEntity = mList.get(mPosition);
        Intent intent = new Intent(mActivity, AddTaskActivity.class);
        // The whole entity is passed as the data extra, which requires TaskEntity to be
        // Serializable or Parcelable.
        intent.putExtra("data", taskEntity);
        startActivity(intent);
    }

    /**
     * 开始任务，上传位置
     */
    private void startTask() {
        // Only a status other than 1 (in progress) or 2 (finished) reaches the request, so
        // normally only tasks with st 0 can be started.
        TaskEntity taskEntity = mList.get(mPosition);
        if (taskEntity.getSt() == 1) {
            showToast("该任务正在进行中");
            return;
        }
        if (taskEntity.getSt() == 2) {
            showToast("该任务已结束");
            return;
        }

        showDialog("开启任务中...");
        HttpUtils.getInstance()
                .GET(mActivity, "https://server.example/jeecg-boot/yewu/tasks/start?id=" + taskEntity.getId(), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // Marking the task in progress locally lets the row update without a
                        // reload, and it makes a second start tap hit the st 1 check above.
                        taskEntity.setSt(1);
                        Intent intent = new Intent(mActivity, TaskLocationService.class);
                        Bundle bundle = new Bundle();
                        // The service is told not to stop and is given the id of the task just
                        // started.
                        bundle.putSerializable("isStop", false);
                        bundle.putString("taskId", taskEntity.getId());
                        intent.putExtras(bundle);
                        // On Android 8.0 (API 26) and later, the service is started as a
                        // foreground service, which the platform requires to call startForeground
                        // shortly after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }


    /**
     * 结束任务
     */
    private void endTask() {
        // Mirrors startTask. Tasks not yet started (st 0) or already finished (st 2) are refused
        // locally, so normally only st 1 reaches the request.
        TaskEntity taskEntity = mList.get(mPosition);
        if (taskEntity.getSt() == 0) {
            showToast("该任务还未开始");
            return;
        }
        if (taskEntity.getSt() == 2) {
            showToast("该任务已结束");
            return;
        }

        showDialog("结束任务中...");
        HttpUtils.getInstance()
                .GET(mActivity, "https://server.example/jeecg-boot/yewu/tasks/finish?id=" + taskEntity.getId(), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        Intent intent = new Intent(mActivity, TaskLocationService.class);
                        Bundle bundle = new Bundle();
                        // isStop is true and no task id is sent, so the service receives only the
                        // stop flag.
                        bundle.putSerializable("isStop", true);
                        intent.putExtras(bundle);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                        // Set to finished after the service is told to stop, so the row shows
                        // finished and further start or end taps are refused locally.
                        taskEntity.setSt(2);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }


    /**
     * The back icon closes the screen. The right title text opens the add screen.
     */
    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                addTask();
                break;
        }
    }

    /**
     * 添加任务
     */
    private void addTask() {
        // Opened without a data extra, unlike editTask, which passes the selected task.
        Intent intent = new Intent(mActivity, AddTaskActivity.class);
        startActivity(intent);
    }
}
