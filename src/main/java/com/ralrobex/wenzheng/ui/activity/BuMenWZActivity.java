/*
 * Shows the questions sent to one department. initView reads the BuMenEntity passed in the "data"
 * extra, shows its name as the title and opens a WenZhengListFragment in BMWZ mode for its id
 * inside R.id.relative. ButterKnife.bind must follow setContentView, since it looks up the views
 * the layout created.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.wenzheng.model.BuMenEntity;
import com.ralrobex.wenzheng.ui.fragment.WenZhengListFragment;

/**
 * 部门问政：一个部门收到的诉求
 */
public class BuMenWZActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bu_men_wz);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "data" extra is required; without it entity is null and the next line throws.
        BuMenEntity entity = (BuMenEntity) getIntent().getSerializableExtra("data");
        baseTitleName.setText(entity.getName());
        openFragment(WenZhengListFragment.newInstance(WenZhengListFragment.BMWZ, entity.getId()), R.id.relative);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
