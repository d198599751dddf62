/*
 * Builds a tabbed news screen: it fetches the news-type dictionary and creates one
 * NewsListFragment per type inside a ViewPager, with a MagicIndicator tab strip above it.
 * mTitleDataList holds the tab titles and mList holds the fragments. Both are filled in the same
 * order, so tab i and page i always refer to the same type. initView installs both adapters over
 * the still-empty lists, and initData fills the lists and then notifies both adapters. That is why
 * initView must run before initData.
 */
package com.ralrobex.tvstationproject.ui.activity.home.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.fragment.home.news.NewsListFragment;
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

public class NewsActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * Index-aligned with mList; the navigator adapter reads titles from here by position.
     */
    private List<DictEntity> mTitleDataList = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Pre-built fragments returned by pagerAdapter.getItem; filled only in initData's success
     * callback.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        baseTitleName.setText("新闻资讯");
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is never null here, so this just reports 0 tabs until the dictionary
                // has loaded.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getMyColor(R.color.lineColor));
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.white));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index).getTitle());
                // index is the tab position, which matches the page position because both lists
                // are built from the same iteration.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getMyColor(R.color.white));
                // With MODE_WRAP_CONTENT, the underline is as wide as the title text, not the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // getItem returns the fragments prepared in mList instead of creating new ones, so each
        // page keeps the type value passed to newInstance.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        // Keeps two pages on each side of the current one alive, so nearby tabs do not reload when
        // the user swipes back.
        viewPager.setOffscreenPageLimit(2);
        // Links the tab strip to the pager, so swiping moves the indicator and selecting a tab
        // (see the click listener) moves the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initData() {
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot/sys/dict/getDictItems/newstype", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // result is expected to be an array of dictionary items, each with a title for the
                // tab and a value that selects the news type.
                List<DictEntity> entityList = JSON.parseArray(body.optString("result"), DictEntity.class);
                // Appends rather than replaces; onCreate makes this request only once, so the
                // lists start empty.
                mTitleDataList.addAll(entityList);
                for (DictEntity dictEntity : mTitleDataList) {
                    mList.add(NewsListFragment.newInstance(dictEntity.getValue()));
                }
                // Both notifications are needed: the pager adapter picks up the new pages and the
                // navigator rebuilds its title views from mTitleDataList.
                pagerAdapter.notifyDataSetChanged();
                commonNavigator.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    private void initListener() {

    }

    @OnClick(R.id.iv_base_back)
    public void onViewClicked() {
        finish();
    }
}
