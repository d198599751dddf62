/*
 * Shows the signed-in user's points total above a three-tab pager of point-log pages. onCreate
 * binds the views and then calls initView, which connects a CommonNavigator tab strip and a
 * FragmentStatePagerAdapter to the ViewPager. Only after that does initData fill the shared
 * fragment list and request the total from the server. The tab strip reads mTitleList and the
 * pager reads mList, so both lists must stay the same length and in the same order: tab i selects
 * page i.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.os.Bundle;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.person.goods.JiFenLogFragment;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Request;

import org.json.JSONObject;

import android.content.Context;

public class MyJiFenActivity extends BaseActivity {


    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.text_jifen_count)
    TextView textJifenCount;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab栏标题列表
     */
    List<String> mTitleList = Arrays.asList("全部", "收入", "支出");
    private CommonNavigator commonNavigator;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Backing list for pagerAdapter. It starts empty, so the pager shows no pages until initData
     * adds the three fragments and notifies the adapter.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ji_fen);
        // Binding has to happen before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        // initView must run before initData, because initData calls notifyDataSetChanged on
        // pagerAdapter, which only exists once initView has created it.
        initView();
        initData();
    }

    private void initView() {
        baseTitleName.setText("我的积分");

        commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the three titles evenly across the indicator's full width instead of
        // laying them out as a scrolling row.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                // Tapping a title moves the pager to the same index. The opposite direction, where
                // a swipe recolours the titles, comes from ViewPagerHelper.bind below.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator drawn, only the title colour (grey or colorPrimary) marks the
                // selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Forwards the pager's scroll and selection events to the indicator so the title colours
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initData() {
        // Fragments are matched to titles by index: argument "" goes with tab 0, "0" with tab 1
        // and "1" with tab 2.
        mList.add(JiFenLogFragment.newInstance(""));
        mList.add(JiFenLogFragment.newInstance("0"));
        mList.add(JiFenLogFragment.newInstance("1"));
        // Required because the adapter was attached to the pager in initView while mList was still
        // empty.
        pagerAdapter.notifyDataSetChanged();

        getMyJiFen();
    }

    private void getMyJiFen() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the entity stored through SpUtils, so the request needs a
        // signed-in user record to be present.
        params.put("userid", SpUtils.getUserEntity(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://mall.example/jeecg-boot/mall/mallReciveRecord/myscore" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // optString returns an empty string when "result" is missing, so in that
                        // case the count label is cleared rather than an exception being thrown.
                        String count = body.optString("result");
                        textJifenCount.setText(count);
                        Log.e("", "");
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        // On failure the count label is left as it was.
                        Log.e("", "");

                    }
                });
    }

    @OnClick(R.id.left_img_btn)
    public void onViewClicked() {
        finish();
    }
}
