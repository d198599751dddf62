/*
 * Shows a two-tab screen of live TV and radio. A MagicIndicator title bar is bound to a ViewPager
 * whose pages are a LiveTvFragment and an FMFragment. onCreate runs initView, which builds the
 * navigator and pager adapter, then initData, which fills mList and notifies the adapter, then
 * initListener. initData must follow initView because it notifies the adapter that initView
 * creates. Selecting a page starts playback in that page's fragment through the fragment fields,
 * which instantiateItem keeps pointing at the shown instances. The back button goes first to the
 * shared VideoViewManager, and the activity handles it only if the manager declines.
 */
package com.ralrobex.tvstationproject.ui.activity.home.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.phone.FMFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.phone.LiveTvFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PhoneActionActivity extends BaseActivity {

    private CommonNavigator commonNavigator;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Titles are index-aligned with mList: index 0 is TV and index 1 is radio. The navigator
     * counts titles while the pager counts mList, so both must keep the same size.
     */
    List<String> mTitleDataList = Arrays.asList("电视",  "广播");
    /**
     * Order is fixed as live TV then FM, and the casts by position in instantiateItem and
     * onPageSelected depend on it.
     */
    private List<Fragment> mList = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Kept equal to the fragment the pager actually shows, so startVideo reaches the visible
     * instance.
     */
    private LiveTvFragment liveTvFragment;

    private FMFragment fmFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_action);
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    private void initData() {
        liveTvFragment =LiveTvFragment.newInstance();
        fmFragment =FMFragment.newInstance();
        mList.add(liveTvFragment);
        mList.add(fmFragment);
        // The adapter was attached to the pager while mList was still empty, so it must be told
        // the two pages now exist.
        pagerAdapter.notifyDataSetChanged();
    }

    private void initView() {
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getMyColor(R.color.white));
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.contrast_color));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title switches the pager, and that switch then fires onPageSelected.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning no indicator draws no underline, so only the title color marks the
                // selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the prebuilt instances from mList instead of creating new ones.
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager hands back its restored fragments, so keep the
                // fields and mList pointing at the instances actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mList.set(position, fragment);
                // Casts by position, which assumes TV at 0 and FM at 1.
                if (position == 0) {
                    liveTvFragment = (LiveTvFragment) fragment;
                } else if (position == 1) {
                    fmFragment = (FMFragment) fragment;
                }
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires only when the page changes, so this does not start playback for the page
                // shown at creation.
                if (i == 0) {
                    liveTvFragment.startVideo();
                } else if (i == 1) {
                    fmFragment.startVideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // The player manager gets the back press first, and the activity closes only if the
        // manager does not consume it.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Clicking the bound view closes the screen.
     */
    @OnClick(2131296615)
    public void onViewClicked() {
        finish();
    }

}
