/*
 * Form for creating a task, or editing one passed as the "data" extra, with an address, a content
 * text and a time chosen from a date-time picker. initView builds the picker before initData fills
 * the fields. save() validates the trimmed inputs, then sends them either as JSON by PUT to the
 * edit endpoint with the task id, or as form fields by POST to the add endpoint. Both paths close
 * the screen on success, and errors only close the progress dialog.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.TaskEntity;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 新建任务
 */
public class AddTaskActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.et_input_task_content)
    EditText etInputTaskContent;

    /**
     * Built once in initView and reused by each chooseTime call.
     */
    private TimePickerView pvTime;
    /**
     * Non-null means edit mode; it is set from the intent in initData.
     */
    private TaskEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        ButterKnife.bind(this);
        // initView runs first so the title views and the picker exist before initData fills the
        // fields.
        initView();
        initData();
    }

    private void initData() {
        entity = (TaskEntity) getIntent().getSerializableExtra("data");
        if (entity != null) {
            tvTaskTime.setText(entity.getTaskTime());
            etInputTaskContent.setText(entity.getTaskContent());
            // The stored task name fills the address field, and save() sends the address back as
            // taskName.
            etInputAddress.setText(entity.getTaskName());
        }

    }

    private void initView() {
        baseTitleName.setText("添加任务");
        baseTitleRightText.setText("保存任务");

        pvTime = new TimePickerBuilder(mActivity, (date, v) -> {
            // 选中事件回调
            String s = DateUtils.format(date);
            tvTaskTime.setText(s);

        })
                .setSubmitColor(Color.parseColor("#FFFFFF"))
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelColor(Color.parseColor("#FFFFFF"))
                .setTitleBgColor(getResources().getColor(R.color.colorPrimary))
                .build();
    }

    @OnClick({R.id.base_title_icon, R.id.card_view_choose_time, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.card_view_choose_time:
                chooseTime();
                break;
            case R.id.base_title_right_text:
                save();
                break;
        }
    }

    private void chooseTime() {
       pvTime.show();

    }

    private void save() {
        String address = etInputAddress.getText().toString().trim();
        String taskContent = etInputTaskContent.getText().toString().trim();
        // The time is read from the label, so it stays empty until a time is picked or loaded from
        // the entity.
        String taskTime = tvTaskTime.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("任务地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(taskContent)) {
            showToast("任务描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(taskTime)) {
            showToast("任务时间不能为空");
            return;
        }
        String url;
        Map<String, String> map = new HashMap<>();
        // Edit mode adds the id and targets the edit endpoint; otherwise the add endpoint is used.
        if (entity != null) {
            map.put("id", entity.getId() + "");
            url = "https://api.newsapp.example/jeecg-boot/yewu/tasks/edit";
        } else {
            url = "https://api.newsapp.example/jeecg-boot/yewu/tasks/add";
        }
        // User id and real name come from the stored user entity, and concatenating with "" turns
        // them into strings.
        map.put("userId", "" + SpUtils.getUserEntity(mActivity).getId());
        map.put("userName", "" + SpUtils.getUserEntity(mActivity).getRealname());
        map.put("taskContent", taskContent);
        map.put("taskName", address);
        map.put("taskTime", taskTime);

        // The dialog is shown before the request and closed in both callbacks.
        showDialog();
        if (entity != null) {
            JSONObject jsonObject = new JSONObject(map);
            HttpUtils.getInstance().Put(mActivity, jsonObject.toString(), url, new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    hideDialog();
                    showToast("任务添加成功");
                    finish();
                }

                @Override
                public void onError(Request call, int i, Exception e) {
                    hideDialog();
                }
            });

        } else {
            HttpUtils.getInstance().Post(mActivity, map, url, new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    hideDialog();
                    showToast("任务添加成功");
                    finish();
                }

                @Override
                public void onError(Request call, int i, Exception e) {
                    hideDialog();
                }
            });
        }

    }
}
