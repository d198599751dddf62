/*
 * Shows the user's collected items as five swipeable pages under a tab strip. onCreate inflates
 * the layout and binds the views; initView then fills mList with one fragment per tab, builds a
 * MagicIndicator navigator whose titles come from mTitleList, and gives the ViewPager an adapter
 * over mList. The two lists are matched by index, so a tab's title and its page must sit at the
 * same position in both. ViewPagerHelper then keeps the strip and the pager on the same index.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.person.myCollect.LikeShortVideoFragment;
import com.ralrobex.tvstationproject.ui.fragment.person.myCollect.LikeSpecialFragment;
import com.ralrobex.tvstationproject.ui.fragment.person.myCollect.MyCollectFmLiveFragment;
import com.ralrobex.tvstationproject.ui.fragment.person.myCollect.MyCollectNewsFragment;
import com.ralrobex.tvstationproject.ui.fragment.person.myCollect.MyCollectTvLiveFragment;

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

/**
 * 我的收藏：one tab per kind of collected content.
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab栏标题列表, in the order of mList.
     */
    private List<String> mTitleList = Arrays.asList("新闻", "电视", "广播", "精品栏目", "短视频");
    /**
     * Filled once in initView in the same order as mTitleList; the pager adapter reads it by
     * position.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must run after setContentView, because binding searches the inflated layout for the
        // annotated ids.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("我的收藏");

        mList.add(MyCollectNewsFragment.newInstance());
        mList.add(MyCollectTvLiveFragment.newInstance());
        mList.add(MyCollectFmLiveFragment.newInstance());
        mList.add(LikeSpecialFragment.newInstance());
        mList.add(LikeShortVideoFragment.newInstance());

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(getMyColor(R.color.colorPrimary));
                titleView.setText(mTitleList.get(index));
                // index is the tab's position, so tapping title 2 (广播) shows page 2,
                // MyCollectFmLiveFragment.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; only the title colors mark the selected
                // tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // FragmentStatePagerAdapter may destroy off-screen fragments and ask getItem again later;
        // here it returns the same instances held in mList each time.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping moves
        // the highlight; taps go the other way through each title's click listener.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The back icon in the title bar simply closes this screen.
     */
    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
