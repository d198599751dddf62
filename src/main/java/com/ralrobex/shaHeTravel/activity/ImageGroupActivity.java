/*
 * Sets up a "more images" screen. It binds the title, refresh layout, recycler view and empty view
 * through ButterKnife and sets the title text. No adapter, data request or refresh listener is
 * attached here.
 */
package com.ralrobex.shaHeTravel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.view.NullView;

/**
 *
 * 图片
 *
 */
public class ImageGroupActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.null_view)
    NullView nullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_group);
        // Binding must follow `setContentView` so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        baseTitleName.setText("更多图片");
    }

    @OnClick(R.id.base_out)
    public void onViewClicked() {
    }
}
