/*
 * Shows the goods of one category. It titles the screen with the category passed in and opens
 * GoodsFragment for that category's id in the relative container.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.GoodsTypeBean;
import com.ralrobex.tvstationproject.ui.fragment.person.goods.GoodsFragment;

/**
 * The goods of one category. Extra "data": the GoodsTypeBean; its name is the title and its id
 * filters GoodsFragment's list.
 */
public class GoodsActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        ButterKnife.bind(this);
        // The extra must be present and must be a GoodsTypeBean. If it is missing, the bean is
        // null and the next line throws.
        GoodsTypeBean goodsTypeBean = (GoodsTypeBean) getIntent().getSerializableExtra("data");
        baseTitleName.setText(goodsTypeBean.getTypeName());
        openFragment(GoodsFragment.newInstance(goodsTypeBean.getId()), R.id.relative);
    }

    /**
     * Only the title icon is wired, and tapping it closes the screen.
     */
    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
