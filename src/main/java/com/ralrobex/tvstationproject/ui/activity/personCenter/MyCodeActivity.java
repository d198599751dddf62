/*
 * Shows the activity_my_code layout and nothing more; no views are bound and no data is loaded.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;

public class MyCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
    }
}
