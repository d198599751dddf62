/*
 * Shows the recorder screen: on creation it inflates its layout and then calls initView, whose
 * body is empty.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;

public class AliyunRecorderActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_recorder);
        initView();
    }

    private void initView() {

    }

}
