package com.ralrobex.tvstationproject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.rtcdemo.activity.WkxRtcChatActivity;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ActionEntity;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.model.event.CallUserEvent;
import com.ralrobex.tvstationproject.service.LocationService;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.activity.common.CreateShortVideoActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.fragment.home.HomeFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.service.ServiceCenterFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.shortVideo.ShortFragment;
import com.ralrobex.tvstationproject.ui.fragment.moments.MomentsFragment;
import com.ralrobex.tvstationproject.utils.FragmentHelper;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.wenzheng.ui.activity.WenZhengMainActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the five-slot bottom bar and four fragments. Starts the location and voice-call services
 * for logged-in users whose role set exists and lacks "ptyh".
 */
public class MainActivity extends BaseActivity {

    private HomeFragment homeFragment;
    private ShortFragment shortFragment;
    private MomentsFragment momentsFragment;
    private ServiceCenterFragment serviceCenterFragment;
    private FragmentHelper fragmentHelper;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.main_vessel)
    RelativeLayout mainVessel;
    @BindView(R.id.iv_service_center)
    ImageView ivServiceCenter;
    @BindView(R.id.relative_bottom)
    LinearLayout relativeBottom;
    private List<ActionEntity> actionList = new ArrayList<>();
    private RecyclerAdapter<ActionEntity> mAdapter;
    private int selectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xttv_main);
        ButterKnife.bind(this);
        ImmersionBar.with(mActivity).init();
        // initView must run first, because initData and initListener both use mAdapter, which
        // initView creates.
        initView();
        initData();
        initListener();

        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        LoginEntity loginEntity = SpUtils.getLoginEntity(mActivity);
        boolean isLogin = loginEntity.isLogin();
        List<String> roleSet = userEntity.getRoleSet();
        // This is the same gate as in startLocationService. A null role set keeps the services
        // off, while an empty one lets them start.
        if (!isLogin || roleSet == null || roleSet.contains("ptyh")) return;

        // The start is delayed by 3000 ms. On O and later, VoiceCallService must call
        // startForeground itself after startForegroundService.
        baseHandler.postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(mActivity, VoiceCallService.class));
            } else {
                startService(new Intent(mActivity, VoiceCallService.class));
            }
        }, 3000);
    }

    private void initData() {
        actionList.add(new ActionEntity().setActionName("首页").setActionIcon(R.mipmap.ic_home_default).setSelectorActionIcon(R.mipmap.ic_home_selector));
        actionList.add(new ActionEntity().setActionName("问政").setActionIcon(R.mipmap.ic_wen_zheng_default).setSelectorActionIcon(R.mipmap.ic_wen_zheng_selector));
        // Position 2 sits under the service center button, and convert blanks its text and hides
        // its icon, so these values never show.
        actionList.add(new ActionEntity().setActionName("随拍").setActionIcon(R.mipmap.ic_wen_zheng_default).setSelectorActionIcon(R.mipmap.ic_wen_zheng_default));
        actionList.add(new ActionEntity().setActionName("随拍").setActionIcon(R.mipmap.ic_video_default).setSelectorActionIcon(R.mipmap.ic_video_selector));
        actionList.add(new ActionEntity().setActionName("邢台圈").setActionIcon(R.mipmap.ic_xing_tai_quan_default).setSelectorActionIcon(R.mipmap.ic_xing_tai_quan_selector));

        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        // Position 1 opens a separate activity and returns before selectIndex changes, so the
        // highlighted tab stays as it was.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (position == 1) {
                Intent wenIntent = new Intent(mActivity, WenZhengMainActivity.class);
                startActivity(wenIntent);
                return;
            }
            selectIndex = position;
            switch (position) {
                case 0:
                    fragmentHelper.showFragment(homeFragment);
                    break;
                case 2:
                    // -1 means no tab is highlighted while the service center is shown.
                    // onViewClicked uses the same value.
                    selectIndex = -1;
                    fragmentHelper.showFragment(serviceCenterFragment);
                    break;
                case 3:
                    fragmentHelper.showFragment(shortFragment);
                    break;
                case 4:
                    fragmentHelper.showFragment(momentsFragment);
                    break;
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        // Paired with unregister in onDestroy. EventBus rejects a second register of the same
        // subscriber, so this must run once per instance.
        EventBus.getDefault().register(this);
        homeFragment = HomeFragment.newInstance();
        shortFragment = ShortFragment.newInstance();
        momentsFragment = MomentsFragment.newInstance();
        serviceCenterFragment = ServiceCenterFragment.newInstance();
        fragmentHelper = FragmentHelper.builder(mActivity)
                .attach(R.id.main_vessel)
                .addFragment(homeFragment)
                .addFragment(shortFragment)
                .addFragment(momentsFragment)
                .addFragment(serviceCenterFragment)
                .commit();
        // Home is shown first, matching the initial selectIndex of 0.
        fragmentHelper.showFragment(homeFragment);

        mAdapter = new RecyclerAdapter<ActionEntity>(mActivity, actionList, R.layout.menu_action_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionEntity entity, int position) {
                ImageView image = holder.getView(R.id.iv_action_item);
                TextView name = holder.getView(R.id.text_action_name);
                ImageLoader.imageToGray(image);
                name.setText(entity.getActionName());
                name.setTextColor(getMyColor(R.color.white));

                // Only the tab whose position equals selectIndex gets its selected icon. With -1,
                // every tab shows its default icon.
                if (selectIndex == position) {
                    image.setImageResource(entity.getSelectorActionIcon());
                } else {
                    image.setImageResource(entity.getActionIcon());
                }

                // The middle slot is covered by the service center button
                if (position == 2) {
                    name.setText("");
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }

            }
        };
        // Five columns put all five actions on one row, leaving the middle cell under the service
        // center button.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        ImageLoader.imageToGray(ivServiceCenter);
    }

    /**
     * Runs on the main thread because it starts an activity. "rtcAuthInfo" and "mainUser" are the
     * keys the chat activity receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(CallUserEvent event) {
        Intent intent = new Intent(mActivity, WkxRtcChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("rtcAuthInfo", event.getAuthInfo());
        bundle.putSerializable("mainUser", event.getLoginUser());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. A missing fine-location permission is requested again; otherwise
        // startLocationService applies the role gate.
        boolean isLogin = SpUtils.getLoginEntity(mActivity).isLogin();
        if (!isLogin) return;

        boolean permission = isPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        if (!permission) {
            applyPermissions();
        } else {
            startLocationService();
        }
        Beta.checkUpgrade(false, true);

        // Replaces the stored UserEntity, including userType and role set, which the later role
        // checks read.
        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot//homePage/homePage/getUserInfo", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject result = response.optJSONObject("result");
                if (result == null) return;
                String userInfoJson = result.optString("userInfo");
                int userType = result.optInt("userType");
                JSONArray roleSetJsonArray = result.optJSONArray("roleSet");
                UserEntity userInfo = JSON.parseObject(userInfoJson, UserEntity.class);
                if (userInfo == null) return;
                userInfo.setUserType(userType);

                List<String> mList = new ArrayList<>();
                // An absent or empty array stores an empty list rather than null, so the gates
                // treat the user as lacking "ptyh". Entries that fail the String cast are skipped.
                if (roleSetJsonArray != null && roleSetJsonArray.length() > 0) {
                    for (int i = 0; i < roleSetJsonArray.length(); i++) {
                        try {
                            String o = (String) roleSetJsonArray.get(i);
                            mList.add(o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                userInfo.setRoleSet(mList);
                SpUtils.setUserEntity(mActivity, userInfo);
            }

            @Override
            public void onError(Request request, int statusCode, Exception e) {
                Log.e("", "");
            }
        });
    }

    private void startLocationService() {
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        LoginEntity loginEntity = SpUtils.getLoginEntity(mActivity);
        boolean isLogin = loginEntity.isLogin();
        List<String> roleSet = userEntity.getRoleSet();
        if (!isLogin || roleSet == null || roleSet.contains("ptyh")) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(mActivity, LocationService.class));
        } else {
            startService(new Intent(mActivity, LocationService.class));
        }
    }

    /**
     * On denial only a toast is shown. The request repeats on the next onResume because the
     * permission is still missing.
     */
    private void applyPermissions() {
        applyPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                startLocationService();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                showToast("您拒绝了应用授权，部分功能将受限");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both services stop with this activity, so location reporting and voice calls end when
        // the main screen is destroyed.
        stopService(new Intent(mActivity, LocationService.class));
        stopService(new Intent(mActivity, VoiceCallService.class));

        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs camera permission and a login. Picks one video of 10 to 60 seconds, and
     * PictureConfig.CHOOSE_REQUEST is the request code checked in onActivityResult.
     */
    public void chooseVideo() {
        if (!isPermissionCamera()) return;
        if (!isLogin()) return;
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .videoMaxSecond(60)
                .videoMinSecond(10)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the share SDK and shortFragment first, whatever the request code or
        // result code.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        shortFragment.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        String path = localMedia.getPath();
                        // An empty path ends the method without opening the editor.
                        if (TextUtils.isEmpty(path)) return;
                        Intent intent = new Intent(mActivity, CreateShortVideoActivity.class);
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast. 0 means there has been none yet.
     */
    long oldTimeMillis = 0;

    @Override
    public void onBackPressed() {
        // If the video player consumes the press, the double-press exit logic is skipped.
        if (VideoViewManager.instance().onBackPressed()) {
            return;
        } else {
            long timeMillis = System.currentTimeMillis();
            // A second press within 1500 ms finishes the activity. Presses at 10000 and 11200 ms
            // exit, while presses at 10000 and 11600 ms show the toast again.
            if (timeMillis - oldTimeMillis <= 1500) {
                finish();
            } else {
                oldTimeMillis = timeMillis;
                showToast("再按一次后退出");
            }
        }
    }

    /**
     * Same effect as tapping position 2: no tab highlighted and the service center shown.
     */
    @OnClick(R.id.iv_service_center)
    public void onViewClicked() {
        selectIndex = -1;
        fragmentHelper.showFragment(serviceCenterFragment);
        mAdapter.notifyDataSetChanged();
    }

}
