/*
 * Opens the service center screen: it titles the page and places a ServiceCenterFragment in the
 * relative container. The fragment is built from the "position" int extra of the launching intent.
 * The title icon closes the screen.
 */
package com.ralrobex.tvstationproject.ui.activity.home.action;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.service.ServiceCenterFragment;

public class ActionActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.relative)
    RelativeLayout relative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        // Runs after setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // An intent without this extra falls back to 0.
        int position = getIntent().getIntExtra("position", 0);
        baseTitleName.setText("服务中心");
        // The container id passed here must be the relative layout that is bound above.
        openFragment(ServiceCenterFragment.newInstance(position), R.id.relative);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
