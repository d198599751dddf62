/*
 * Hosts the points store as two fragments, a goods list and a goods-type view, switched by a
 * bottom navigation bar. initView creates both fragments once, registers them with a
 * FragmentHelper on the R.id.relative container, and shows the list first. initListener then maps
 * each menu item to showing its fragment.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.person.goods.GoodsListFragment;
import com.ralrobex.tvstationproject.ui.fragment.person.goods.GoodsTypeFragment;
import com.ralrobex.tvstationproject.utils.FragmentHelper;

public class IntegralStoreActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.bnv_view)
    BottomNavigationView bnvView;

    private FragmentHelper helper;
    private GoodsListFragment goodsListFragment;
    private GoodsTypeFragment goodsTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_store);
        ButterKnife.bind(this);
        // initView must come before initListener because the listener uses helper and the fragment
        // fields created there.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        bnvView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_goods_list:
                    helper.showFragment(goodsListFragment);
                    break;
                case R.id.menu_goods_type:
                    helper.showFragment(goodsTypeFragment);
                    break;
            }
            // Returning true marks the tapped item as selected for any id, including ids the
            // switch does not handle.
            return true;
        });
    }

    private void initData() {

    }

    private void initView() {
        baseTitleName.setText("积分商城");
        goodsListFragment = GoodsListFragment.newInstance();
        goodsTypeFragment= GoodsTypeFragment.newInstance();

        // Both fragments are added to the helper once, in this order, and committed before the
        // first showFragment call; later taps only switch which one is shown.
        helper = FragmentHelper.builder(mActivity)
                .attach(R.id.relative)
                .addFragment(goodsListFragment)
                .addFragment(goodsTypeFragment)
                .commit();

        helper.showFragment(goodsListFragment);
    }

    /**
     * Only the back icon is routed here, and it closes the store.
     */
    @OnClick({R.id.base_title_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
        }
    }

}
