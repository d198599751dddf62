/*
 * Builds the personal-center screen, which has two parts: a header and an action menu. The header
 * shows the stored user's avatar, name, department or phone, and point balance. The menu is a
 * vertical list whose entries depend on the user's role set. On each resume the fragment refreshes
 * the header from SpUtils, fetches the points total over HTTP and rebuilds the menu list. Menu
 * clicks are dispatched by the item's label text, so the strings added in initData must match the
 * cases in initListener exactly. Logging out rewrites the stored login and user entities and then
 * opens the login screen.
 */
package com.ralrobex.tvstationproject.ui.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.bugly.beta.Beta;
import com.zhy.autolayout.AutoRelativeLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ActionEntity;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.service.LocationService;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.FeedBackActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.LookUserIconActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyBranchActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyCollectActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyInvitationActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyLiveListActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyShortDocumentActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyShortVideoActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyTaskActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.NewsCheckActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.RealPersonActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.UpdateNickNameActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.UpdatePasswordActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.VerificationPhoneActivity;
import com.ralrobex.tvstationproject.ui.activity.store.IntegralStoreActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 我的 模块
 */
public class PersonFragment extends BaseFragment {


    @BindView(R.id.recycler_action)
    RecyclerView recyclerAction;
    @BindView(R.id.relative_person_top)
    AutoRelativeLayout relativePersonTop;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_person_content)
    TextView tvPersonContent;
    @BindView(R.id.iv_update_nickName)
    ImageView ivUpdateNickName;
    @BindView(R.id.text_jifen)
    TextView textJifen;
    @BindView(R.id.linear_person_content)
    LinearLayout linearPersonContent;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;

    /**
     * ButterKnife binding handle obtained in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private RecyclerAdapter<ActionEntity> mAdapter;

    /**
     * Backing list for the menu. initData clears and refills it on each resume and then notifies
     * mAdapter. The click listener reads entries from it by adapter position, so labels and
     * positions stay in step only while both use this one list.
     */
    private List<ActionEntity> mList = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding must come first because initView uses recyclerAction. initView must also run
        // before initListener, which attaches the click listener to the mAdapter that initView
        // creates and would hit a null adapter otherwise.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Header and menu are rebuilt on every resume rather than once, so a login, logout or
        // profile edit made in another activity shows up when the user returns here.
        if (SpUtils.getLoginEntity(mActivity).isLogin()) {
            linearPersonContent.setVisibility(View.VISIBLE);
            tvToLogin.setVisibility(View.GONE);
            // The default icon is set before any avatar load so that an empty avatar URL does not
            // leave an earlier picture in place.
            userIcon.setImageResource(R.mipmap.icon_touxiang);
            UserEntity userEntity = SpUtils.getUserEntity(mActivity);
            if (!TextUtils.isEmpty(userEntity.getAvatar())) {
                ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), userIcon);
            }
            // 判断是否有昵称
            if (!TextUtils.isEmpty(userEntity.getNickname())) {
                // Nickname wins over real name; if both are empty the label keeps whatever text it
                // already had.
                tvUserName.setText(userEntity.getNickname());
            } else if (!TextUtils.isEmpty(userEntity.getRealname())) {
                tvUserName.setText(userEntity.getRealname());
            }
            // 判断是否有部门名称
            if (!TextUtils.isEmpty(userEntity.getDepartName())) {
                // Department name wins; otherwise the username is shown after passing through
                // StringUtlis.handPhone. With both empty the earlier text stays.
                tvPersonContent.setText(userEntity.getDepartName());
            } else if (!TextUtils.isEmpty(userEntity.getUsername())) { // 如果没有部门名称就显示手机号
                tvPersonContent.setText(StringUtlis.handPhone(userEntity.getUsername()));
            }
            getJifenCount();
        } else {
            // Logged-out state hides the profile block and the points label and shows the login
            // prompt instead.
            linearPersonContent.setVisibility(View.GONE);
            tvToLogin.setVisibility(View.VISIBLE);
            textJifen.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.icon_touxiang);
        }
        // Runs in both branches, so the menu is rebuilt even for a logged-out user, using whatever
        // role set is still stored.
        initData();
    }

    /**
     * 获取积分分数
     */
    private void getJifenCount() {
        // The login check is repeated here so the request is never sent without a logged-in user,
        // even if a caller skips the check made in onResume.
        if (!SpUtils.getLoginEntity(mActivity).isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", SpUtils.getUserEntity(mActivity).getId());
        // The userid map is turned into a query string by joinParams and appended to the endpoint;
        // the response's "result" field carries the balance.
        HttpUtils.getInstance().GET(mActivity,
                "https://api.station.example/jeecg-boot/mall/mallReciveRecord/myscore" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // optString yields an empty string when "result" is absent, so the label then
                // reads just the suffix; a result of 120 shows "120积分".
                String count = body.optString("result");
                textJifen.setText(count + "积分");
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    private void initListener() {
        // The label is checked in two passes. 退出登录 and 检测更新 are handled before the login check, so
        // they work while logged out; every other label first needs isLogin() to return true.
        mAdapter.setOnItemClickListener((view, position) -> {
            ActionEntity actionEntity = mList.get(position);
            switch (actionEntity.getActionName()) {
                case "退出登录":
                    // Logout runs only from the confirm button; the cancel button passes a null
                    // listener and just dismisses the dialog.
                    new AlertDialog.Builder(mActivity).setMessage("是否退出登录，点击确认后退出")
                            .setPositiveButton("确认", (dialog, which) -> signOut())
                            .setNegativeButton("取消", null).show();
                    return;
                case "检测更新":
                    // Asks the Bugly upgrade module for an update check, passing the two flags as
                    // given.
                    Beta.checkUpgrade(true, false);
                    return;
            }
            if (!isLogin()) {
                return;
            }
            // A label with no case here does nothing, so a new menu entry needs a case with
            // exactly the same text as in initData.
            switch (actionEntity.getActionName()) {
                case "直播记录":
                    startActivity(new Intent(mActivity, MyLiveListActivity.class));
                    break;
                case "通讯录":
                    startActivity(new Intent(mActivity, MyBranchActivity.class));
                    break;
                case "我的任务":
                    startActivity(new Intent(mActivity, MyTaskActivity.class));
                    break;
                case "我的稿件":
                    startActivity(new Intent(mActivity, MyShortDocumentActivity.class));
                    break;
                case "新闻审核":
                    startActivity(new Intent(mActivity, NewsCheckActivity.class));
                    break;
                case "我的短视频":
                    startActivity(new Intent(mActivity, MyShortVideoActivity.class));
                    break;
                case "我的收藏":
                    startActivity(new Intent(mActivity, MyCollectActivity.class));
                    break;
                case "积分商城":
                    startActivity(new Intent(mActivity, IntegralStoreActivity.class));
                    break;
                case "我的邀请码":
                    showMyCode();
                    break;
                case "修改密码":
                    startActivity(new Intent(mActivity, UpdatePasswordActivity.class));
                    break;
                case "意见反馈":
                    startActivity(new Intent(mActivity, FeedBackActivity.class));
                    break;
                case "换绑手机号":
                    startActivity(new Intent(mActivity, VerificationPhoneActivity.class));
                    break;
                case "实名认证":
                    startActivity(new Intent(mActivity, RealPersonActivity.class));
                    break;
            }
        });
    }

    /**
     * 展示我的邀请码
     */
    private void showMyCode() {
        startActivity(new Intent(mActivity, MyInvitationActivity.class));
    }

    private void signOut() {

        // The background location service is stopped only for user type 1, while the voice call
        // service below is stopped for every user.
        if (SpUtils.getUserEntity(mActivity).getUserType() == 1) {
            // 关闭后台定位
            mActivity.stopService(new Intent(mActivity, LocationService.class));
        }
        // The call socket belongs to the user who logs out.
        mActivity.stopService(new Intent(mActivity, VoiceCallService.class));

        LoginEntity loginEntity = SpUtils.getLoginEntity(mActivity);
        // Login flag and token are cleared and written back through SpUtils, so any later read of
        // the login entity sees a logged-out state.
        loginEntity.setLogin(false);

        loginEntity.setToken("");
        SpUtils.setLoginEntity(mActivity, loginEntity);

        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        // The stored user's id is blanked and the role set replaced by an empty list. Other stored
        // fields, such as nickname and avatar, are left as they were.
        userEntity.setId("");
        userEntity.setRoleSet(new ArrayList<>());
        SpUtils.setUserEntity(mActivity, userEntity);

        // The login screen is started on top; neither this fragment nor its host activity is
        // finished here.
        startActivity(new Intent(mActivity, LoginActivity.class));

    }

    private void initData() {

        // Clearing first keeps repeated resumes from appending duplicate entries.
        mList.clear();
        // 获取人员id
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        // Role-specific entries appear only for a non-null role set without "ptyh". For example,
        // roleSet ["jz"] gives 我的任务, 我的稿件 and 直播记录, but no 通讯录, followed by the nine common
        // entries, twelve items in all. An empty but non-null list gets 直播记录 and 通讯录 before the
        // common entries.
        List<String> roleSet = userEntity.getRoleSet();
        //根据角色判断显示不同的
        if (roleSet != null && !roleSet.contains("ptyh")) {
            //普通用户移除直播记录和任务
            if (roleSet.contains("jz")) {
                mList.add(new ActionEntity().setActionName("我的任务").setActionIcon(R.mipmap.icon_my_task));
                mList.add(new ActionEntity().setActionName("我的稿件").setActionIcon(R.mipmap.icon_short_document));
            }
            mList.add(new ActionEntity().setActionName("直播记录").setActionIcon(R.mipmap.icon_short_video));
            // Holding any one of these four roles adds 新闻审核.
            if (roleSet.contains("centerManager") || roleSet.contains("deptManager")
                    || roleSet.contains("editorLeader") || roleSet.contains("centerEditor")) {
                mList.add(new ActionEntity().setActionName("新闻审核").setActionIcon(R.mipmap.icon_check_news));
            }
            // 通讯录 is left out for holders of either "jz" or "wenzheng".
            if (!roleSet.contains("jz") && !roleSet.contains("wenzheng")) {
                mList.add(new ActionEntity().setActionName("通讯录").setActionIcon(R.mipmap.icon_short_document));
            }

        }

        // Entries from here on are added for every role set, including null, which alone yields
        // nine items.
        mList.add(new ActionEntity().setActionName("我的短视频").setActionIcon(R.mipmap.icon_short_video));
        mList.add(new ActionEntity().setActionName("我的收藏").setActionIcon(R.mipmap.icon_my_collect));
        mList.add(new ActionEntity().setActionName("我的邀请码").setActionIcon(R.mipmap.icon_my_code));
        mList.add(new ActionEntity().setActionName("积分商城").setActionIcon(R.mipmap.icon_my_code));
        mList.add(new ActionEntity().setActionName("修改密码").setActionIcon(R.mipmap.icon_update_password));

        // 换绑手机号 is the only entry that needs "ptyh"; a role set of just ["ptyh"] ends with ten
        // items.
        if (roleSet != null && roleSet.contains("ptyh")) {
            // 如果是普通用户的话，那就显示 换绑手机号
            mList.add(new ActionEntity().setActionName("换绑手机号").setActionIcon(R.mipmap.icon_update_phone));
        }
        mList.add(new ActionEntity().setActionName("实名认证").setActionIcon(R.mipmap.icon_real_person));

        mList.add(new ActionEntity().setActionName("检测更新").setActionIcon(R.mipmap.icon_check_update));
        mList.add(new ActionEntity().setActionName("意见反馈").setActionIcon(R.mipmap.icon_short_document));
        mList.add(new ActionEntity().setActionName("退出登录").setActionIcon(R.mipmap.icon_exit_app));

        // The adapter is refreshed only after the list is fully rebuilt, so rows never show a
        // half-filled menu.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mAdapter = new RecyclerAdapter<ActionEntity>(mActivity, mList, R.layout.action_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionEntity item, int position) {
                View line = holder.getView(R.id.tv_line);
                // The separator view is set on every bind, not only made visible, because recycled
                // rows keep the visibility left by an earlier item; only the 修改密码 row shows it.
                if (item.getActionName().equals("修改密码")) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                holder.setText(R.id.action_name, item.getActionName());
                holder.setImageResource(R.id.action_icon, item.getActionIcon());
            }
        };
        recyclerAction.setNestedScrollingEnabled(false);
        recyclerAction.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerAction.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerAction.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the view is torn down; the fragment instance
        // itself may outlive its view.
        unbinder.unbind();
    }


    @OnClick({2131297369, 2131296557, 2131296667, 2131296732, 2131296923})
    public void onViewClicked(View view) {
        // Header clicks are dispatched by view id. ic_close finishes the host activity with no
        // login check. The other three cases open their screens only when isLogin() returns true,
        // and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.ic_close:
                mActivity.finish();
                break;
            case R.id.iv_update_nickName:
                if (isLogin()) {
                    startActivity(new Intent(mActivity, UpdateNickNameActivity.class));
                }
                break;
            case R.id.relative_person_top:
                if (isLogin()) {
                    startActivity(new Intent(mActivity, MyShortVideoActivity.class));
                }
                break;
            case R.id.user_icon:
                if (isLogin()) {
                    startActivity(new Intent(mActivity, LookUserIconActivity.class));
                }
                break;
        }
    }
}
