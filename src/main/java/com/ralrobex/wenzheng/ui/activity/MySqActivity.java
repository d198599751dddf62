/*
 * Sets the title to 我的诉求 and opens a WenZhengListFragment in MYWZ mode, with an empty string as
 * the second argument, inside R.id.relative. Tapping the title icon finishes the activity.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.wenzheng.ui.fragment.WenZhengListFragment;

/**
 * 我的诉求
 */
public class MySqActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sq);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("我的诉求");
        openFragment(WenZhengListFragment.newInstance(WenZhengListFragment.MYWZ, ""), R.id.relative);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
