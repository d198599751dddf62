/*
 * Hosts the main screen of this section: a title bar and a bottom navigation bar that switch among
 * four fragments in one container, plus two ways to open the add screen. onCreate binds the views,
 * then initView creates the four fragments, registers them with a FragmentHelper on the container
 * and shows the hot fragment first. Each tab tap sets the title text and asks the helper to show
 * the matching fragment. Opening the add screen, from the add tab or the floating button, first
 * requires isLogin to return true.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.utils.FragmentHelper;
import com.ralrobex.wenzheng.ui.fragment.BuMenListFragment;
import com.ralrobex.wenzheng.ui.fragment.MYDFragment;
import com.ralrobex.wenzheng.ui.fragment.WenZhengHotFragment;
import com.ralrobex.wenzheng.ui.fragment.WenZhengPersonFragment;

public class WenZhengMainActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.bnv_view)
    BottomNavigationView bnvView;

    /**
     * The four fragments are created once in initView and the same instances are passed to
     * showFragment on every tab switch.
     */
    private WenZhengHotFragment wenZhengHotFragment;//热点
    private BuMenListFragment buMenListFragment;//部门
    private WenZhengPersonFragment wenZhengPersonFragment;//我的
    private MYDFragment mydFragment;//满意度

    private FragmentHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_zheng_main);
        ButterKnife.bind(this);
        // initView must run before initListener, since the navigation handler uses helper and the
        // fragment fields, which are null until initView sets them.
        initView();
        initListener();
    }

    private void initListener() {
        bnvView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // An item id not listed here skips every case and still returns true, so
                        // it is selected without changing the title or fragment.
                        switch (item.getItemId()) {
                            case R.id.menu_hot:
                                baseTitleName.setText("热点");
                                helper.showFragment(wenZhengHotFragment);
                                break;
                            case R.id.menu_bu_men:
                                baseTitleName.setText("部门");
                                helper.showFragment(buMenListFragment);
                                break;
                            case R.id.menu_myd:
                                baseTitleName.setText("满意度");
                                helper.showFragment(mydFragment);
                                break;
                            case R.id.menu_person:
                                baseTitleName.setText("我的");
                                helper.showFragment(wenZhengPersonFragment);
                                break;
                            // This item opens the add screen instead of switching fragments. It
                            // returns false so the current tab stays selected.
                            case R.id.menu_add_wz:
                                addWenZheng();
                                return false;
                        }
                        // Returning true marks the tapped item as selected.
                        return true;
                    }
                });
    }

    /**
     * Both the title back icon and the floating add button call this method and are told apart by
     * view id.
     */
    @OnClick({R.id.base_title_icon, R.id.fab_add_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                // The back icon closes this activity.
                finish();
                break;
            case R.id.fab_add_action:
                addWenZheng();
                break;
        }
    }

    /**
     * 添加问政
     */
    private void addWenZheng() {
        // When isLogin returns false the add screen is not started.
        if (!isLogin()) {
            return;
        }
        startActivity(new Intent(mActivity, AddWenZhengActivity.class));
    }

    private void initView() {
        // The title is set to match the hot fragment, which is shown at the end of this method.
        baseTitleName.setText("热点");
        wenZhengHotFragment = WenZhengHotFragment.newInstance();
        buMenListFragment = BuMenListFragment.newInstance();
        wenZhengPersonFragment = WenZhengPersonFragment.newInstance();
        mydFragment = MYDFragment.newInstance();

        // All four fragments are registered on the container with id relative before any is shown,
        // and showFragment is only ever called with one of these four.
        helper = FragmentHelper.builder(mActivity)
                .attach(R.id.relative)
                .addFragment(wenZhengHotFragment)
                .addFragment(buMenListFragment)
                .addFragment(wenZhengPersonFragment)
                .addFragment(mydFragment)
                .commit();
        helper.showFragment(wenZhengHotFragment);
    }
}
