/*
 * Hosts four fragments (attractions, live list, travel home and moments) in the `R.id.relative`
 * container through a `FragmentHelper`. The bottom navigation view switches which one is shown.
 * The home fragment is shown first. `selectorAttractions` and `selectorLive` change tabs from
 * outside by selecting a navigation item, which runs the same listener as a user tap.
 */
package com.ralrobex.shaHeTravel.activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ralrobex.shaHeTravel.fragment.AttractionsFragment;
import com.ralrobex.shaHeTravel.fragment.ShLiveListFragment;
import com.ralrobex.shaHeTravel.fragment.TravelHomeFragment;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.moments.MomentsFragment;
import com.ralrobex.tvstationproject.utils.FragmentHelper;

public class TravelMainActivity extends BaseActivity {


    @BindView(R.id.bnv_view)
    BottomNavigationView bnvView;

    private FragmentHelper helper;

    private AttractionsFragment attractionsFragment;
    private ShLiveListFragment shLiveListFragment;
    private TravelHomeFragment travelHomeFragment;
    private MomentsFragment momentsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_main);
        ButterKnife.bind(this);
        // Starts the immersive status-bar setup before the light transparent status-bar style is
        // applied.
        ImmersionBar.with(mActivity).init();
        setAndroidNativeLightTransparentStatusBar(true);
        initView();
        initListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        attractionsFragment = AttractionsFragment.newInstance();
        shLiveListFragment = ShLiveListFragment.newInstance();
        travelHomeFragment = TravelHomeFragment.newInstance();
        momentsFragment = MomentsFragment.newInstance(true);
        // All four fragments are registered with the helper before any is shown, and
        // `showFragment` can then switch between them.
        helper = FragmentHelper.builder(mActivity)
                .attach(R.id.relative)
                .addFragment(attractionsFragment)
                .addFragment(shLiveListFragment)
                .addFragment(travelHomeFragment)
                .addFragment(momentsFragment)
                .commit();
        helper.showFragment(travelHomeFragment);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        bnvView.setOnNavigationItemSelectedListener(menuItem -> {
            // Each menu id maps to one fragment. An id not listed changes no fragment but still
            // returns true.
            switch (menuItem.getItemId()){
                case R.id.travel_menu_content:
                    helper.showFragment(momentsFragment);
                    break;
                case R.id.travel_menu_home:
                    helper.showFragment(travelHomeFragment);
                    break;
                case R.id.travel_menu_info:
                    helper.showFragment(attractionsFragment);
                    break;
                case R.id.travel_menu_live:
                    helper.showFragment(shLiveListFragment);
                    break;
            }
            // Returning true lets the navigation view mark the tapped item as selected.
            return true;
        });
    }

    /**
     * 跳到景点快讯
     */
    public void selectorAttractions(){
        // Selecting the item programmatically runs the navigation listener, which shows the
        // attractions fragment.
        bnvView.setSelectedItemId(R.id.travel_menu_info);
    }
    /**
     * 跳到直播
     */
    public void selectorLive(){
        bnvView.setSelectedItemId(R.id.travel_menu_live);
    }
}
