/*
 * Shows the signed-in user's online live sessions in a refreshable grid, loaded page by page from
 * the live list endpoint, with per-item actions offered through a popup action window. In normal
 * mode a tap builds the action list for that item's type, and the chosen action reads the item at
 * mPosition to open a detail, edit or push screen or to post a live on/off switch. A long press
 * enters edit mode, where a tap toggles a checkmark and the checked ids are joined and sent to a
 * batch delete. page, topicId, isEdit and mPosition are shared state read by the loaders, the
 * adapter and the action handlers.
 */
package com.ralrobex.tvstationproject.ui.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.ui.activity.home.live.pushLive.QnPushLiveActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.AddLiveActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.ui.window.EnhanceActionWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 类的作用：我的直播
 */
public class MyLiveFragment extends BaseFragment {
    /**
     * Drives pull-to-refresh and load-more; the finish calls in initData's callbacks end each
     * gesture.
     */
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Holds the cancel and delete buttons and is visible only while in edit mode.
     */
    @BindView(R.id.linear_bottom_action)
    LinearLayout linearBottomAction;
    /**
     * Renders mList directly, so each change to mList is followed by notifyDataSetChanged.
     */
    private UniversalAdapter<OnlineLive> mAdapter;

    /**
     * Backing list shared with mAdapter; page-1 results replace its contents and later pages
     * append to it.
     */
    private List<OnlineLive> mList = new ArrayList<>();

    /**
     * One-based page number sent as pageNo; it is reset to 1 before full reloads and stepped back
     * when a load-more fails, so no page is skipped.
     */
    int page;

    Unbinder unbinder;
    /**
     * Popup of actions for the tapped item; initListener matches the chosen action by its text.
     */
    private EnhanceActionWindow listWindow;
    /**
     * Grid index of the last tapped item, -1 until the first tap; each action handler returns
     * early while it is -1.
     */
    private int mPosition = -1;
    /**
     * True while the grid is in multi-select mode; decides what a tap does and whether convert
     * shows the checkbox.
     */
    private boolean isEdit = false;
    /**
     * Topic filter sent as topicId on every list request; empty until searchData sets one.
     */
    private String topicId = "";


    /**
     * 方法作用：创建实例
     */
    public static MyLiveFragment newInstance() {
        Bundle args = new Bundle();
        MyLiveFragment fragment = new MyLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The short-video layout is reused here and must contain every view bound above.
        View view = inflater.inflate(R.layout.fragment_my_short_video, container, false);
        // Binding comes before initView and initListener because both use the bound views.
        unbinder = ButterKnife.bind(this, view);

        // initView must run before initListener, since it creates listWindow, on which
        // initListener registers a listener.
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With page at 1, the load replaces mList instead of appending to it.
        page = 1;
        initData();

    }

    /**
     * 方法作用：初始化监听事件
     */

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes onSuccess clear mList and end the refresh.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is advanced only inside the task, 500 ms after the gesture, and the load
                // then appends to mList.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Stored before either branch, so actions later chosen from the popup act on this
            // index.
            mPosition = i;
            // In edit mode a tap only flips the checked flag; the redraw shows the new checkmark.
            if (isEdit) {
                OnlineLive entity = mList.get(i);
                entity.setChecked(!entity.isChecked());
                mAdapter.notifyDataSetChanged();
            } else {
                // The actions are rebuilt on each tap because the set depends on the item's type.
                listWindow.clearData();
                listWindow.addAction("查看详情");
                OnlineLive onlineLive = mList.get(mPosition);
                //1 直播 2录播 3预告

                if (onlineLive.getType() == 1) {
                    listWindow.addAction("开始推流");
                    listWindow.addAction("结束直播", getMyColor(R.color.red));
                } else if (onlineLive.getType() == 2) {
                    listWindow.addAction("开始推流");
                    listWindow.addAction("开始直播");
                } else if (onlineLive.getType() == 3) {
                    listWindow.addAction("开始推流");
                    listWindow.addAction("开始直播");
                }
                listWindow.addAction("编辑信息");
                listWindow.notifyDataSetChanged();
                listWindow.showWindow(trlView);
            }
        });

        // Returning true marks the long press as consumed, so the item click does not also fire.
        gridView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            if (!isEdit) {
                toEdit();
            }
            return true;
        });


        // Retrying from the empty view shows the progress dialog and reloads from page 1.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            page = 1;
            initData();
        });

        // Action names must match the strings added in the item click listener exactly; a name
        // with no case does nothing.
        listWindow.setEnhanceActionWindowListener((actionName, position) -> {
            switch (actionName) {
                case "查看详情":
                    toVideoDetail();
                    break;
                case "编辑信息":
                    toVideoEdit();
                    break;
                case "开始推流":
                    startPushVideo();
                    break;
                case "结束直播":
                    endPushVideo();
                    break;
                case "开始直播":
                    startLive();
                    break;
            }
        });
    }

    /**
     * 方法作用：初始化视图
     */

    private void initView() {
        mAdapter = new UniversalAdapter<OnlineLive>(mActivity, mList, R.layout.my_live_item) {
            @Override
            public void convert(UniversalViewHolder holder, int position, OnlineLive entity) {
                TextView tv_video_type = (TextView) holder.getView(R.id.tv_video_type);
                TextView tv_collect_count = (TextView) holder.getView(R.id.tv_collect_count);
                ImageView iv_collect = (ImageView) holder.getView(R.id.iv_collect);
                ImageView iv_check_type = (ImageView) holder.getView(R.id.iv_check_type);
                ImageView iv_live_type = (ImageView) holder.getView(R.id.iv_live_type);
                LinearLayout linear_live_type = (LinearLayout) holder.getView(R.id.linear_live_type);


                // Concatenating with an empty string turns the like count into text for setText.
                tv_collect_count.setText(entity.getLikeNum() + "");
                holder.setImageUrl(mActivity, R.id.iv_video, entity.getCoverUrl());
                tv_collect_count.setVisibility(View.VISIBLE);
                iv_collect.setVisibility(View.VISIBLE);
                tv_video_type.setVisibility(View.GONE);
                //1 直播 2录播 3预告
                if (isEdit) {
                    iv_check_type.setVisibility(View.VISIBLE);
                } else {
                    iv_check_type.setVisibility(View.GONE);
                }
                if (entity.isChecked()) {
                    iv_check_type.setImageResource(R.drawable.ic_checked_video);
                } else {
                    iv_check_type.setImageResource(R.drawable.ic_unchecked_white);
                }
                // Type 1 gets a live badge on red, 2 a recorded badge on gray, 3 a preview badge
                // on blue.
                switch (entity.getType()) {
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
        gridView.setAdapter(mAdapter);
        initProgress(trlView);
        // Created here so initListener can register its action listener on it.
        listWindow = new EnhanceActionWindow(mActivity);
    }

    /**
     * 方法作用：初始化数据
     */

    final void initData() {
        // Loads with the topic id that searchData last chose.
        initData(topicId);
    }

    /**
     * A new topic search starts at page 1 and stores the id, so later refreshes and load-mores
     * keep the same filter.
     */
    public void searchData(String id) {
        page = 1;
        topicId = id;
        showDialog();
        initData(id);
    }

    private void initData(String id) {
        // getRoleSet is read on each load to decide whether the request asks only for the user's
        // own sessions.
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        List<String> roleSet = userEntity.getRoleSet();
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // Each request asks for up to 100 records.
        params.put("pageSize", "100");
        // lookSelf=1 is added for users whose roles lack centerManager; for managers it is left
        // out.
        if (!roleSet.contains("centerManager")) {
            params.put("lookSelf", "1");
        }
        params.put("topicId", id);
        // The query string is built from params by joinParams and appended to the list path.
        HttpUtils.getInstance().GET(mActivity, "https://live-api.example/jeecg-boot/onlineLive/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // ButterKnife nulls the bound fields in onDestroyView, so a null trlView means the
                // view is gone and the response is dropped.
                if (trlView == null) {
                    return;
                }
                // records is read from result as a JSON string and parsed by fastjson into
                // OnlineLive objects.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);
                // Page 1 replaces the list and ends the pull-to-refresh; later pages append and
                // end the load-more.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                // The empty view follows the combined list, for example when page 1 returns no
                // records.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // If loading page 3 fails, page drops back to 2, so the next load-more asks for
                // page 3 again.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }


    /**
     * 方法作用：跳转到视频详细
     */
    private void toVideoDetail() {
        // -1 means no item has been tapped yet.
        if (mPosition == -1) {
            return;
        }
        OnlineLive onlineLive = mList.get(mPosition);
        Intent intent = new Intent(mActivity, LiveDetailActivity.class);
        // The whole OnlineLive is passed under the key data.
        intent.putExtra("data", onlineLive);
        startActivity(intent);
    }

    /**
     * 方法作用：跳转到视频编辑界面
     */
    private void toVideoEdit() {
        if (mPosition == -1) {
            return;
        }
        OnlineLive onlineLive = mList.get(mPosition);
        Intent intent = new Intent(mActivity, AddLiveActivity.class);
        intent.putExtra("data", onlineLive);
        startActivity(intent);
    }

    /**
     * 方法作用：开始推流
     */
    private void startPushVideo() {
        if (mPosition == -1) {
            return;
        }
        OnlineLive onlineLive = mList.get(mPosition);

        // The push screen receives the tapped item.
        QnPushLiveActivity.startActivity(mActivity, onlineLive);
    }

    /**
     * 方法作用：结束直播
     */
    private void endPushVideo() {
        if (mPosition == -1) {
            return;
        }
        OnlineLive onlineLive = mList.get(mPosition);

        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        // openStatus 0 switches the session off the air.
        params.put("openStatus", "0");//0 下播  1 上播
        HttpUtils.getInstance().Post(mActivity, params, "https://live-api.example/jeecg-boot/onlineLive/liveSwitch", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // On success the item is shown locally as recorded (type 2) without reloading the
                // list.
                onlineLive.setType(2);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }

    private void startLive() {
        if (mPosition == -1) {
            return;
        }
        OnlineLive onlineLive = mList.get(mPosition);
        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        // openStatus 1 switches the session on the air.
        params.put("openStatus", "1");//0 下播  1 上播
        HttpUtils.getInstance().Post(mActivity, params, "https://live-api.example/jeecg-boot/onlineLive/liveSwitch", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // On success the item is shown locally as live (type 1) without reloading the
                // list.
                onlineLive.setType(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound fields are null afterwards, which the list
        // callback checks.
        unbinder.unbind();

    }

    /**
     * Both buttons sit in the bottom action bar shown during edit mode.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelEdit();
                break;
            case R.id.tv_delete_video:
                deleteVideo();
                break;
        }
    }

    private void deleteVideo() {
        StringBuilder builder = new StringBuilder();
        // Builds a comma-separated id list such as "a,b," with a trailing comma; it stays empty
        // when nothing is checked.
        for (OnlineLive entity : mList) {
            if (entity.isChecked()) {
                builder.append(entity.getId());
                builder.append(",");
            }
        }
        String str = builder.toString();
        // With nothing checked, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(str)) {
            showToast("未选中任何视频");
        } else {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否删除选中的短视频")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", (dialog, which) -> {
                        // The delete request is sent only after the user confirms.
                        delete(str);
                    })
                    .show();
        }

    }

    private void delete(String ids) {
        showDialog();
        HttpUtils.getInstance().Delete(mActivity, "https://live-api.example/jeecg-boot/onlineLive/deleteBatch?ids=" + ids, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                showToast("删除成功");
                // After a successful delete the list reloads from page 1, so the removed items
                // drop out of mList.
                page = 1;
                initData();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                Log.e("", "");
                showToast("删除失败");
            }
        });
    }

    /**
     * Leaves edit mode, unchecks every item, hides the bottom bar and redraws so the checkboxes
     * disappear.
     */
    private void cancelEdit() {
        isEdit = false;
        for (OnlineLive entity : mList) {
            entity.setChecked(false);
        }
        linearBottomAction.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Enters edit mode with every item unchecked and shows the bottom bar with the cancel and
     * delete buttons.
     */
    private void toEdit() {
        isEdit = true;
        for (OnlineLive entity : mList) {
            entity.setChecked(false);
        }
        linearBottomAction.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

}
