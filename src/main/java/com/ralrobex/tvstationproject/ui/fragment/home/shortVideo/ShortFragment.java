/*
 * Builds the short-video screen: a tab strip plus a view pager with one ShortVideoListFragment per
 * video_type dictionary entry whose checkedType is 0. onCreateView binds the views, initView wires
 * both adapters to two parallel lists, and initData fills those lists from the database and
 * notifies both adapters. The more icon opens ChooseDictActivity. When a RESULT_OK for
 * CHOOSE_DICT_CODE reaches onActivityResult, initData rebuilds every tab. The add icon calls
 * chooseVideo on the host only when the host is a MainActivity.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.shortVideo;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.db.DictEntityDao;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.common.ChooseDictActivity;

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
 * 随拍：每个保留的视频类型（字典 video_type）一页短视频列表
 */
public class ShortFragment extends BaseFragment {

    /**
     * 由 MainActivity 启动并把结果转给本页（MainActivity.onActivityResult）
     */
    private static final int CHOOSE_DICT_CODE = 102;

    /**
     * Holds the binding so onDestroyView can clear the view fields. The annotated fields below are
     * package-private because the binding assigns them directly.
     */
    Unbinder unbinder;
    @BindView(R.id.relative_top_view)
    RelativeLayout relativeTopView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles, parallel to mList: index i titles page i, so the two lists must grow and shrink
     * together. The navigator adapter reads this list and the pager adapter reads mList, both on
     * demand.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> mList = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;
    private CommonNavigator commonNavigator;

    /**
     * Arguments stay empty; the pages come from the database, not from the bundle.
     */
    public static ShortFragment newInstance() {
        Bundle args = new Bundle();
        ShortFragment fragment = new ShortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBarHeigth(relativeTopView);
        // Binding must come before setBarHeigth and initView, which use the bound views. initView
        // must come before initData, because initData notifies the two adapters that initView
        // creates.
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
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(getMyColor(R.color.colorPrimary));
                titleView.setText(mTitleDataList.get(index));
                // index is captured per title view, so tapping the third tab selects page 2.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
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
        // Pages live inside this fragment, so they are held by the child fragment manager.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mList.get(i);
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            // 类型调整后重新建立所有页面
            @Override
            public int getItemPosition(Object object) {
                // With POSITION_NONE, notifyDataSetChanged makes the pager discard every current
                // page and call getItem again, so the new instances in mList replace the old ones.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Links pager scrolling and selection to the indicator, so the underline follows swipes as
        // well as tab taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 读取数据库中保留的（checkedType为0）视频类型
     */
    private void initData() {
        // Clearing first keeps a reload from appending a second copy of every tab.
        mTitleDataList.clear();
        mList.clear();
        try {
            DictEntityDao dictEntityDao = MyApp.getDaoSession().getDictEntityDao();
            List<DictEntity> dictEntityList = dictEntityDao.queryRaw("where TYPE=?", "video_type");
            for (DictEntity dictEntity : dictEntityList) {
                // For example, entries with checkedType 0, 1, 0 give two tabs, for the first and
                // third entries in query order. A dictionary with no entry at 0 leaves the pager
                // empty.
                if (dictEntity.getCheckedType() == 0) {
                    mTitleDataList.add(dictEntity.getTitle());
                    mList.add(ShortVideoListFragment.newInstance(dictEntity.getValue()));
                }
            }
        } catch (Exception e) {
            // Any failure in the query or the loop lands here. Entries added before it stay in the
            // lists and are still shown by the notifications below.
            showToast("数据库异常，请重新登录后重试");
        }
        pagerAdapter.notifyDataSetChanged();
        commonNavigator.notifyDataSetChanged();
        // Selects the first tab after every load, reloads included.
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_more, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                Intent intent = new Intent(mActivity, ChooseDictActivity.class);
                intent.putExtra("type", "video_type");
                mActivity.startActivityForResult(intent, CHOOSE_DICT_CODE);
                break;
            case R.id.iv_add:
                // With any other host activity the add tap does nothing.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).chooseVideo();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or any other request code leaves the current tabs unchanged.
        if (requestCode == CHOOSE_DICT_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so this fragment does not keep the destroyed layout alive.
        unbinder.unbind();
    }
}
