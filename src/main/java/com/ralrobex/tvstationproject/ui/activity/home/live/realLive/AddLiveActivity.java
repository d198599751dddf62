/*
 * Creates a new live broadcast, or edits an existing one passed as the intent extra "data", from a
 * form holding name, planned time, summary, topic, screen orientation and cover image. initView
 * fills the form and builds the pickers, initData loads topic names, and initListener records
 * picks in mPosition, type and livePlayType. Submitting runs commit, which validates the input and
 * builds params and fileMap. It then sends through sendCommit directly, or first creates a topic
 * named after the live through addTuaTi. sendCommit uploads to the add or edit endpoint, and after
 * an add with type 1 it opens QnPushLiveActivity.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LiveHuaTi;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.ui.activity.home.live.pushLive.QnPushLiveActivity;
import com.ralrobex.tvstationproject.ui.window.ActionListWindow;
import com.ralrobex.tvstationproject.ui.window.ListChooseWindow;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.PictureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddLiveActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;

    @BindView(R.id.et_live_name)
    EditText etLiveName;
    @BindView(R.id.tv_live_hua_ti)
    TextView tvLiveHuaTi;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.edit_summary)
    EditText editSummary;
    @BindView(R.id.iv_live)
    ImageView ivLive;

    private TimePickerView pickerView;
    private List<LiveHuaTi> liveHuaTis;
    private ListChooseWindow listChooseWindow;
    //直播方向
    private ListChooseWindow listChooseDirectionWindow;

    /**
     * Index into liveHuaTis of the chosen topic. -1 means none was picked, and commit then
     * branches on edit mode.
     */
    private int mPosition = -1;
    /**
     * Set to 1 for "立即直播" and 3 for "创建预告". It stays -1 until an action is chosen, and edit mode
     * never sets it.
     */
    private int type = -1;
    /**
     * Rebuilt on every commit and later extended by addTuaTi's callback and sendCommit, so those
     * must run after commit has built it.
     */
    private Map<String, String> params;
    private Map<String, String> fileMap;
    /**
     * Set only from the picture picker result. It is required for a new live and optional when
     * editing.
     */
    private String liveImgPath;
    private ActionListWindow actionListWindow;
    /**
     * Non-null means edit mode, which changes the button text, the required fields, the endpoint
     * and whether orientation can change.
     */
    private OnlineLive onlineLive;
    /**
     * List position 0 is landscape and 1 is portrait, so a picked position can be stored directly
     * as livePlayType.
     */
    private final List<String> directionList = Arrays.asList("横屏画面", "竖屏画面");
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    //直播方向:0 表示横屏，1表示竖屏
    private int livePlayType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_live);
        // Views must be bound before initView uses them, and initView must run before initData and
        // initListener, which use the windows it creates.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // Both callbacks are empty; whether the permission was granted is checked again in commit.
        applyPermission(new String[]{Manifest.permission.RECORD_AUDIO},new PermissionListener(){
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });

    }

    private void initView() {
        onlineLive = (OnlineLive) getIntent().getSerializableExtra("data");
        baseTitleName.setText("添加直播");
        baseTitleRightText.setVisibility(View.VISIBLE);
        baseTitleRightText.setText("提交");

        if (onlineLive != null) {
            baseTitleRightText.setText("保存");
            etLiveName.setText(onlineLive.getName());
            editSummary.setText(onlineLive.getSummary());
            tvLiveTime.setText(onlineLive.getLivePlanTime());
            tvLiveHuaTi.setText(onlineLive.getTopicName());
            // A stored livePlayType of 1 shows portrait, and any other value shows landscape.
            tvScreen.setText(onlineLive.getLivePlayType() == 1 ? "竖屏画面" : "横屏画面");
            ImageLoader.loadImageUrl(mActivity, onlineLive.getCoverUrl(), ivLive);
        }
        listChooseWindow = new ListChooseWindow(mActivity, "选择话题");

        listChooseDirectionWindow = new ListChooseWindow(mActivity, "选择画面方向");


        // The picker shows all six date and time fields. The picked date is formatted by DateUtils
        // into tvLiveTime, which commit later reads back as livePlanTime.
        pickerView = new TimePickerBuilder(mActivity, (date, v) -> {
            String dateStr = DateUtils.format(date);
            tvLiveTime.setText(dateStr);
        }).setSubmitColor(Color.parseColor("#FFFFFF"))//确定按钮文字颜色
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelColor(Color.parseColor("#FFFFFF"))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))//标题背景颜色
                .build();


        // This window is shown only for new lives. Picking an action sets type and then runs
        // commit.
        actionListWindow = new ActionListWindow(mActivity);
        actionListWindow.addAction("立即直播");
        actionListWindow.addAction("创建预告");

    }

    private void initData() {
        //获取话题列表数据
        HttpUtils.getInstance().GET(mActivity, "https://live-backend.example/jeecg-boot/onlineLiveTopic/list", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                String result = body.optString("result");
                // Topic names are added in the same order as liveHuaTis, so a position picked in
                // listChooseWindow indexes liveHuaTis directly.
                liveHuaTis = JSON.parseArray(result, LiveHuaTi.class);
                List<String> list = new ArrayList<>();
                // A null or empty result leaves the window without data. Tapping the topic row
                // then shows "无其他话题" instead.
                if (liveHuaTis != null && liveHuaTis.size() > 0) {
                    for (LiveHuaTi liveHuaTi : liveHuaTis) {
                        list.add(liveHuaTi.getTopicName());
                    }
                    listChooseWindow.setData(list);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }

        });
        // The orientation choices are fixed, so they are set right away without waiting for the
        // request.
        listChooseDirectionWindow.setData(directionList);
    }

    private void initListener() {

        listChooseWindow.setOnSelectorDataListener(new ListChooseWindow.OnSelectorDataListener() {
            @Override
            public void onSelector(String data, int position) {
                tvLiveHuaTi.setText(data);
                mPosition = position;
            }
        });

        // An action name matching neither case leaves type unchanged before commit runs.
        actionListWindow.setOnActionListClickListener(actionName -> {
            switch (actionName) {
                case "立即直播":
                    type = 1;
                    break;
                case "创建预告":
                    type = 3;
                    break;
            }
            commit();
        });

        listChooseDirectionWindow.setOnSelectorDataListener((data, position) -> {
            livePlayType = position;
            tvScreen.setText(data);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code PictureConfig.CHOOSE_REQUEST is handled, and only the
        // first selected item is used.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        liveImgPath = localMedia.getPath();
                        ImageLoader.loadImageFile(mActivity, liveImgPath, ivLive);
                    }
            }
    }


    @OnClick({
            // 提交
            R.id.base_title_right_text,
            // 返回
            R.id.base_title_icon,
            // 选择话题
            R.id.relative_live_hua_ti,
            // 选择时间
            R.id.relative_live_time,
            // 选择方向
            R.id.relative_choose_screen,
            // 添加图片
            R.id.fa_add_img
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:

                // A new live first needs an action chosen so that type gets set. An edit keeps its
                // stored type and commits directly.
                if (onlineLive == null) {
                    //弹出提交选择框
                    actionListWindow.showWindow(view);
                } else {
                    commit();
                }

                break;
            case R.id.relative_live_hua_ti:
                //弹出话题选择框
                if (liveHuaTis == null || liveHuaTis.isEmpty()) {
                    showToast("无其他话题");
                    return;
                }
                listChooseWindow.showWindow(view);
                break;
            case R.id.relative_live_time:
                //弹出时间选择框
                pickerView.show();
                break;
            case R.id.fa_add_img:
                //弹出图片选择框
                addImg();
                break;
            case R.id.relative_choose_screen:
                //选择直播方向
                if (onlineLive != null) {
                    return;
                }
                listChooseDirectionWindow.showWindow(view);
                break;
        }
    }

    private void addImg() {
        PictureUtils.chooseSinglePhoto(mActivity);
    }


    /**
     * 提交添加的直播
     */
    private void commit() {
        //检查录音功能

        boolean isRecord = true;
        // Runtime permissions exist only from API 23. Below that, isRecord stays true and the
        // check passes.
        if (Build.VERSION.SDK_INT >= 23) {
            isRecord = isPermission(Manifest.permission.RECORD_AUDIO);
        }

        if (!isRecord) {
            showToast("无录音权限无法使用");
            return;
        }

        String liveName = etLiveName.getText().toString().trim();
        String liveTime = tvLiveTime.getText().toString().trim();
        String summary = editSummary.getText().toString().trim();

        if (TextUtils.isEmpty(liveName)) {
            etLiveName.setError("直播名称不能为空");
            return;
        }


        if (TextUtils.isEmpty(liveTime)) {
            showToast("直播时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(summary)) {
            showToast("直播简介不能为空");
            return;
        }

        // Cover and orientation are required only for new lives, because an edit falls back to its
        // stored values.
        if (TextUtils.isEmpty(liveImgPath) && onlineLive == null) {
            showToast("直播封面不能为空");
            return;
        }

        if (livePlayType == -1 && onlineLive == null) {
            showToast("请选择画面方向");
            return;
        }
        params = new HashMap<>();
        params.put("name", liveName);
        params.put("livePlanTime", liveTime);
        params.put("summary", summary);

        // A new live with no action picked is rejected here before anything is sent.
        if (type == -1 && onlineLive == null) {
            showToast("数据格式有问题");
            return;
        }


        // HashMap.put replaces earlier values, so a picked type overrides the stored one. For
        // example, an edit with stored type 3 and type -1 sends "3".
        if (onlineLive != null) {
            params.put("type", String.valueOf(onlineLive.getType()));
        }
        if (type != -1) {
            params.put("type", String.valueOf(type));
        }

        // The same override rule applies to orientation. In edit mode the picker is blocked, so a
        // stored 1 is sent as "1".
        if (onlineLive != null) {
            params.put("livePlayType", onlineLive.getLivePlayType() + "");
        }
        if (livePlayType != -1) {
            params.put("livePlayType", livePlayType + "");
        }


        fileMap = new HashMap<>();
        // The cover is attached only if a new image was picked, so an edit without a new image
        // uploads no file.
        if (!TextUtils.isEmpty(liveImgPath)) {
            fileMap.put("coverUrlFile", liveImgPath);
        }
        // With no topic picked, a new live first creates a topic named after itself and an edit
        // sends no topic fields. With a topic picked, its id and name come from liveHuaTis at
        // mPosition.
        if (mPosition == -1) {
            if (this.onlineLive == null) {
                addTuaTi();
            }else sendCommit();


        } else {
            LiveHuaTi liveHuaTi = liveHuaTis.get(mPosition);
            params.put("topicId", liveHuaTi.getId());
            params.put("topicName", liveHuaTi.getTopicName());
            sendCommit();
        }

    }

    private void sendCommit() {
        // Both callbacks hide this dialog again.
        showDialog();
        String url = "https://live-backend.example/jeecg-boot/";
        if (onlineLive == null) {
            url += "onlineLive/add";
        } else {
            url += "onlineLive/edit";
            // The edit endpoint gets the existing live's id along with the updated fields.
            params.put("id", onlineLive.getId());
        }
        HttpUtils.getInstance().upLoadFileMap(mActivity, params, url,
                fileMap, new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        if (onlineLive != null) {
                            showToast("修改成功");
                        } else {
                            // The response's result and message values are passed on to
                            // QnPushLiveActivity, the message value as live_id.
                            String result = body.optString("result");
                            String live_id = body.optString("message");
                            JiFenUtils.jiFenPost(mActivity);
                            // Only type 1 starts pushing, while type 3 just closes the screen.
                            if (AddLiveActivity.this.type == 1) {
                                QnPushLiveActivity.startActivity(mActivity, result, live_id, 1,livePlayType);
                            }
                        }
                        // A successful request closes the screen in both modes. On error the
                        // activity stays open so the user can submit again.
                        finish();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }

                });
    }

    private void addTuaTi() {
        // The new topic's name is the live name, read again from the field.
        String liveName = etLiveName.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("topicName", liveName);
        HttpUtils.getInstance().Post(mActivity, map, "https://live-backend.example/jeecg-boot/onlineLiveTopic/add", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The id from the response's result object becomes topicId, and sendCommit then
                // continues with the params commit built.
                JSONObject result = body.optJSONObject("result");
                String id = result.optString("id");
                params.put("topicId", id);
                params.put("topicName", liveName);
                sendCommit();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
                // If topic creation fails, the live itself is not sent.
                showToast("话题创建失败，请重试");
            }
        });
    }


}
