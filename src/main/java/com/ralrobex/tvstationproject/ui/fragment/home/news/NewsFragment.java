/*
 * Shows the news home screen as a tab strip from the MagicIndicator library bound to a ViewPager,
 * with one NewsListFragment page per dictionary entry. initView attaches both adapters to the
 * lists mTitleDataList and mList, which start empty, so nothing is shown until data arrives.
 * initData fills the lists from the dictionary endpoint, puts a local entry titled "全部" in front,
 * and then notifies both adapters. The two lists are index-aligned, so tab i always belongs to
 * page i.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 新闻首页
 */
public class NewsFragment extends BaseFragment {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Both adapters read these lists directly, so they are only changed in place and never
     * replaced. That keeps the adapters and the lists pointing at the same objects.
     */
    private List<DictEntity> mTitleDataList = new ArrayList<>();
    private List<Fragment> mList = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;

    /**
     * The arguments bundle is empty, because this fragment takes no parameters.
     */
    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding has to happen before initView, which uses magicIndicator and viewPager right
        // away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Data loads only while the title list is empty. After one successful load, showing
            // the fragment again neither requests again nor adds duplicate tabs. After a failed
            // load the list stays empty, so the next show tries again.
            if (mTitleDataList == null || mTitleDataList.size() == 0) {
                initData();
            }
        }
    }

    private void initView() {
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs until initData has filled the list.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index).getTitle());
                // A tab click selects the pager page with the same index, which relies on
                // mTitleDataList and mList staying aligned.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getMyColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Pages live in the child fragment manager, and getItem hands back the fragments already
        // built in mList instead of creating new ones.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mList.get(i);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        // Passes the pager's scroll and selection events to the indicator, so the title colors and
        // the underline follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initData() {
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.1:8080/jeecg-boot/sys/dict/getDictItems/newstype", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<DictEntity> list = JSON.parseArray(body.optString("result"), DictEntity.class);

                // A local first tab whose empty value is passed to its page, just like the values
                // from the server.
                DictEntity totalEntity = new DictEntity();
                totalEntity.setTitle("全部");
                totalEntity.setText("全部");
                totalEntity.setValue("");
                mTitleDataList.add(totalEntity);

                mTitleDataList.addAll(list);
                // Builds one page for each title, including the local one. For example, 3 server
                // entries give 4 tabs and 4 pages.
                for (DictEntity dictEntity : mTitleDataList) {
                    mList.add(NewsListFragment.newInstance(dictEntity.getValue()));
                }
                // Both adapters are notified so that the tab count and the page count change
                // together.
                pagerAdapter.notifyDataSetChanged();
                commonNavigator.notifyDataSetChanged();
            }

            @Override
            public void onError(Request e, int code, Exception msg) {
                Log.e("", "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
