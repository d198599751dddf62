/*
 * Builds the home screen: a top bar with weather, personal-centre, search and tab-editing entries,
 * above a tab strip and a ViewPager of news pages. mTitleDataList and mList are parallel lists.
 * The first feeds tab titles to the CommonNavigator and the second feeds page fragments to the
 * pager adapter, so index i of one must match index i of the other. initView sets up the navigator
 * and adapter over these lists, and initData refills both lists from the database and notifies
 * both views. Coming back from the tab chooser with RESULT_OK reruns initData, which rebuilds
 * every tab and page.
 */
package com.ralrobex.tvstationproject.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.db.DictEntityDao;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.activity.common.ChooseDictActivity;
import com.ralrobex.tvstationproject.ui.activity.common.WeatherActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsSearchActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.news.NewsListFragment;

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

/**
 * 首页：顶部栏（天气、个人中心、搜索、调整标签）和标签页，第一页为推荐，其余为选中的新闻类型
 */
public class HomeFragment extends BaseFragment {

    /**
     * Request code for ChooseDictActivity; onActivityResult compares against it to pick out this
     * result from any others the fragment receives.
     */
    private static final int CHOOSE_DICT_CODE = 101;

    Unbinder unbinder;
    @BindView(R.id.relative_top_view)
    RelativeLayout relativeTopView;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.linear_location)
    LinearLayout linearLocation;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.et_input_keyword)
    TextView etInputKeyword;
    @BindView(R.id.linear_search_layout)
    LinearLayout linearSearchLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles read by the navigator; initData keeps this list the same length as mList.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> mList = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBarHeigth(relativeTopView);
        // initView must run before initData, because initData calls notifyDataSetChanged on the
        // adapter and navigator that initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // index is this tab's own position, captured when the title view is built, so a
                // tap selects the matching page.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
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
        // Uses the child fragment manager, so the news pages are nested under this fragment.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mList.get(i);
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            // 标签调整后重新建立所有页面
            @Override
            public int getItemPosition(Object object) {
                // With the default answer, the pager would keep its existing fragments after
                // initData swaps the contents of mList, and old categories would stay on screen.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Keeps the indicator's selection and scrolling in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 推荐页加上数据库中保留的（checkedType为0）新闻类型
     */
    private void initData() {
        // Both lists are cleared together and refilled in pairs, which keeps their indices
        // aligned.
        mTitleDataList.clear();
        mList.clear();
        mTitleDataList.add("推荐");
        mList.add(HomeChildFragment.newInstance());
        try {
            DictEntityDao dictEntityDao = MyApp.getDaoSession().getDictEntityDao();
            // Only rows whose TYPE column equals newstype are read.
            List<DictEntity> dictEntityList = dictEntityDao.queryRaw("where TYPE=?", "newstype");
            for (DictEntity dictEntity : dictEntityList) {
                // Example: newstype rows with checkedType 0, 1 and 0 give three tabs, the
                // recommendation tab plus the two rows with 0, each page built from its row's
                // value.
                if (dictEntity.getCheckedType() == 0) {
                    mTitleDataList.add(dictEntity.getTitle());
                    mList.add(NewsListFragment.newInstance(dictEntity.getValue()));
                }
            }
        } catch (Exception e) {
            // On a database error, the tabs already added stay (at least the recommendation tab),
            // and the pager and navigator are still refreshed below.
            showToast("数据库异常，请重新登录后重试");
        }
        pagerAdapter.notifyDataSetChanged();
        commonNavigator.notifyDataSetChanged();
        // Selecting the first page after a rebuild puts the user back on the recommendation page.
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_weather, R.id.iv_person, R.id.linear_search_layout, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weather:
                startActivity(new Intent(mActivity, WeatherActivity.class));
                break;
            case R.id.iv_person:
                if (!isLogin()) return;
                startActivity(new Intent(mActivity, PersonCenterActivity.class));
                break;
            case R.id.linear_search_layout:
                Intent searchIntent = new Intent(mActivity, NewsSearchActivity.class);
                // The search screen receives the bar's current text under the keyWord extra; the
                // text may be empty.
                searchIntent.putExtra("keyWord", etInputKeyword.getText().toString());
                startActivity(searchIntent);
                break;
            case R.id.iv_more:
                Intent intent = new Intent(mActivity, ChooseDictActivity.class);
                // The chooser is told to edit newstype, the same type initData reads, so its
                // changes appear when the tabs are rebuilt.
                intent.putExtra("type", "newstype");
                startActivityForResult(intent, CHOOSE_DICT_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or a different request code, leaves the current tabs untouched.
        if (requestCode == CHOOSE_DICT_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed releases the bound views; onCreateView binds again
        // for the next view.
        unbinder.unbind();
    }
}
