/*
 * Shows a grouped contact list and starts voice calls to online contacts. getData asks for the
 * list by sending a "userListHandler" message over the shared WebSocket client. The list arrives
 * as a UserListEvent through EventBus, and each UserEvent changes one user's online flag. Tapping
 * a contact checks the recording permission and online state and asks for confirmation. It then
 * fetches a call token, using the contact's id as the channel, and opens the call screen.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.rtcdemo.activity.WkxRtcChatActivity;
import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LoginUser;
import com.ralrobex.tvstationproject.model.PersonGroupEntity;
import com.ralrobex.tvstationproject.model.event.UserEvent;
import com.ralrobex.tvstationproject.model.event.UserListEvent;
import com.ralrobex.tvstationproject.ui.adapter.BranchAdapter;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.MyWSClient;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyBranchActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.expandable_listView)
    ExpandableListView expandableListView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    private BranchAdapter mAdapter;
    /**
     * Group list handed to the adapter at construction. It is cleared and refilled but never
     * reassigned, so the adapter keeps seeing the current contents.
     */
    private List<PersonGroupEntity> mList = new ArrayList<>();
    private MyWSClient webSocketClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_branch);
        ButterKnife.bind(this);
        // Registered before getData sends its request, so the UserListEvent reply can be delivered
        // to this screen.
        EventBus.getDefault().register(this);
        initView();
        getData();
        initListener();

        // Recording permission is requested up front. Both callbacks are empty because the child
        // click handler checks the permission again when a call is started.
        applyPermission(new String[]{
                //录音权限
                Manifest.permission.RECORD_AUDIO
        }, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    private void getData() {
        webSocketClient = MyWSClient.getInstance(mActivity);
        // With no client or a closed connection nothing is sent, and the list stays as it is,
        // which is empty on first open.
        if (webSocketClient == null || !webSocketClient.isOpen()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("handler", "userListHandler");
        webSocketClient.send(new JSONObject(params).toString());
    }

    private void initView() {
        baseTitleName.setText("通讯录");
        mAdapter = new BranchAdapter(mList, mActivity);
        expandableListView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list only changes through the event
        // handlers below.
        trlView.setEnableLoadmore(false);
        trlView.setEnableRefresh(false);
        nullView.setNullContent("通讯录里一个人也没有");
        nullView.setNullActionName("返回");
    }

    private void initListener() {
        nullView.setOnNullViewClickListener((view) -> {
            this.finish();
        });

        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            boolean isPermission = true;
            // Below Android 6.0 permissions are granted at install, so the runtime check is only
            // made from API 23 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 录音权限
                isPermission = isPermission(Manifest.permission.RECORD_AUDIO);
            }
            if (!isPermission) {
                showToast("无录音权限无法使用");
                // Every branch returns true, which marks the child click as handled.
                return true;
            }

            LoginUser loginUser = mList.get(groupPosition).getLoginUserList().get(childPosition);
            // An online value of 0 counts as offline. Any other value, for example 1, lets the
            // call proceed.
            if (loginUser.getOnline() == 0) {
                showToast("对方不在线");
                return true;
            }
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否对" + loginUser.getRealname() + "发起语音通话")
                    .setPositiveButton("确认", (dialog1, which) -> {
                        createRoom(loginUser);
                    }).setNegativeButton("取消", null)
                    .show();

            return true;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(UserListEvent event) {
        String list = event.getMessage();
        if (StringUtlis.isEmpty(list)) {
            return;
        }
        // A null list view means the bindings are gone, as they are after unbind clears them, so
        // the event is dropped.
        if (expandableListView == null) {
            return;
        }
        // The payload is a JSON array of groups, each holding its login users, and is parsed with
        // fastjson.
        List<PersonGroupEntity> personGroupEntities = JSON.parseArray(list, PersonGroupEntity.class);
        mList.clear();
        mList.addAll(personGroupEntities);
        // The adapter refresh is queued on baseHandler, while the empty view below is updated
        // immediately.
        baseHandler.post(() -> mAdapter.notifyDataSetChanged());

        // The empty view shows only when no groups came back. Groups with no members still hide
        // it.
        if (mList.size() <= 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新某人的在线状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPerson(UserEvent event) {
        if (expandableListView == null) {
            return;
        }
        String userId = event.getUserId();
        // The break leaves only the inner loop, so a user listed in two groups is updated in both.
        // For example, id "7" in groups A and B gets the new online value twice.
        for (PersonGroupEntity personGroupEntity : mList) {
            for (LoginUser loginUser : personGroupEntity.getLoginUserList()) {
                if (loginUser.getId().equals(userId)) {
                    loginUser.setOnline(event.getType());
                    break;
                }
            }
        }

        // The refresh runs even when no user matched the id.
        baseHandler.post(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * 创建房间
     */
    private void createRoom(LoginUser loginUser) {
        HttpUtils.getInstance()
                .GET(mActivity, "https://api.backend.example/jeecg-boot/aliRtc/authToken?channelId=" + loginUser.getId(), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // The "result" string is parsed into the token data and wrapped in a new
                        // RTCAuthInfo, the form that callUser passes on.
                        String result = body.optString("result");

                        RTCAuthInfo.RTCAuthInfo_Data rtcAuthInfo_data = JSON.parseObject(result, RTCAuthInfo.RTCAuthInfo_Data.class);
                        RTCAuthInfo rtcAuthInfo = new RTCAuthInfo();
                        rtcAuthInfo.data = rtcAuthInfo_data;

                        callUser(rtcAuthInfo, loginUser);
                    }

                    @Override
                    public void onError(Request request, int code, Exception e) {
                        hideDialog();
                        // On failure the user only gets a toast asking them to retry later, and no
                        // call screen opens.
                        showToast("发起通话失败，请稍后重试");
                    }
                });
    }

    /**
     * 调用用户
     * @param rtcAuthInfo
     * @param loginUser
     */
    private void callUser(RTCAuthInfo rtcAuthInfo, LoginUser loginUser) {
        Intent intent = new Intent(mActivity, WkxRtcChatActivity.class);
        Bundle b = new Bundle();
        // The token, the callee and mIsMain set to true travel in one Bundle as serializable
        // extras.
        b.putSerializable("rtcAuthInfo", rtcAuthInfo);
        b.putSerializable("loginUser", loginUser);
        b.putSerializable("mIsMain", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        this.finish();
    }
}
