/*
 * Builds a TV home screen with a banner pager, a four-column grid and a two-column grid of
 * featured programs fetched from the backend. onCreateView binds the views, then initView creates
 * the adapters over the fragment's lists, initData fills the local lists and starts the request,
 * and initListener hooks up paging and item clicks. That order is required, because initData and
 * initListener call methods on adapters that only initView creates. When the response arrives the
 * featured list is replaced in place, and tapping an item opens a detail screen carrying that
 * item. onDestroyView releases the bindings.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.TvBannerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class TvFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rv_tv_view)
    RecyclerView rvTvView;
    @BindView(R.id.rv_video_view)
    RecyclerView rvVideoView;

    private TvBannerAdapter bannerAdapter;
    /**
     * Handed by reference to TvBannerAdapter, so initData changes this list in place and then
     * notifies the adapter rather than assigning a new list.
     */
    private List<String> bannerList = new ArrayList<>();
    private List<String> tvList = new ArrayList<>();

    private RecyclerAdapter<String> tvAdapter;
    /**
     * 精品节目
     */
    private RecyclerAdapter boutiqueAdapter;

    /**
     * Backs boutiqueAdapter, so the adapter's positions match this list's indexes. The click
     * listener relies on that when it looks up an item by position.
     */
    private List<SpecialCloumn> specialCloumnList = new ArrayList<>();


    /**
     * The arguments Bundle is empty, so the fragment takes no parameters.
     */
    public static TvFragment newInstance() {
        Bundle args = new Bundle();
        TvFragment fragment = new TvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the five banner entries, selecting page 0 jumps to page 3 and selecting
                // page 4 jumps to page 1, both without animation. Swiping past either end
                // therefore lands on an inner page.
                if (position == 0) {
                    viewPager.setCurrentItem(bannerList.size() - 2, false);
                } else if (position == bannerList.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The clicked position indexes specialCloumnList directly. The item goes out as the "data"
        // extra, which the putExtra overloads accept only for Serializable or Parcelable types.
        boutiqueAdapter.setOnItemClickListener((view, position) -> {
            SpecialCloumn specialCloumn = specialCloumnList.get(position);
            Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
            intent.putExtra("data", specialCloumn);
            startActivity(intent);
        });
    }

    private void initData() {
        // Both lists are cleared first, so running initData again does not duplicate entries.
        bannerList.clear();
        // Entries 3 and 4 repeat entries 0 and 1. When onPageSelected jumps from page 0 to page 3,
        // or from page 4 to page 1, the same image stays on screen, so the wrap-around is not
        // visible.
        bannerList.add("https://c-ssl.duitang.com/uploads/item/201709/30/20170930160356_yQkr5.thumb.700_0.png");
        bannerList.add("https://c-ssl.duitang.com/uploads/item/201710/01/20171001105830_wWQej.thumb.700_0.jpeg");
        bannerList.add("https://c-ssl.duitang.com/uploads/item/201709/30/20170930160413_tmjn3.thumb.700_0.jpeg");
        bannerList.add("https://c-ssl.duitang.com/uploads/item/201709/30/20170930160356_yQkr5.thumb.700_0.png");
        bannerList.add("https://c-ssl.duitang.com/uploads/item/201710/01/20171001105830_wWQej.thumb.700_0.jpeg");

        tvList.clear();
        // These are four empty strings. tvAdapter's convert does nothing with its item, so they
        // only set the grid to four cells.
        tvList.add("");
        tvList.add("");
        tvList.add("");
        tvList.add("");


        tvAdapter.notifyDataSetChanged();
        bannerAdapter.notifyDataSetChanged();
        getHomeData();

    }

    private void getHomeData() {
        // Only onSuccess acts. onError is empty, so after a failed request the featured grid keeps
        // its current contents, which are empty on the first load.
        HttpUtils.getInstance().GET(mActivity, "https://backend.example/jeecg-boot/homePage/homePage/appHome", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                specialCloumnList.clear();
                JSONObject jsonObject = body.optJSONObject("result");

                // The specialCloumnList member of result is read as a string and parsed by
                // fastjson into SpecialCloumn objects, which are appended after the clear above.
                specialCloumnList.addAll(JSON.parseArray(jsonObject.optString("specialCloumnList"), SpecialCloumn.class));
                boutiqueAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int id, Exception e) {

            }
        });
    }

    private void initView() {

        // Keeps up to three pages on each side of the current one alive, so the banner images are
        // not reloaded when the user swipes back and forth.
        viewPager.setOffscreenPageLimit(3);

        boutiqueAdapter = new RecyclerAdapter<SpecialCloumn>(mActivity, specialCloumnList, R.layout.home_jp_item_layout) {
            @Override
            protected void convert(ViewHolder holder, SpecialCloumn entity, int position) {
                ImageView view = holder.getView(R.id.iv_video);
                ImageLoader.loadImageRoundUrl(mActivity, entity.getCoverUrl(), 4, view);

                holder.setText(R.id.tv_video_name, entity.getType_dictText());

            }
        };

        tvAdapter = new RecyclerAdapter<String>(mActivity, tvList, R.layout.tv_item_layout) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

            }
        };

        rvTvView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvTvView.setAdapter(tvAdapter);

        rvVideoView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Nested scrolling is turned off for this grid, so it does not scroll on its own within
        // its parent's scrolling.
        rvVideoView.setNestedScrollingEnabled(false);
        rvVideoView.setAdapter(boutiqueAdapter);

        bannerAdapter = new TvBannerAdapter(mActivity, bannerList);
        viewPager.setAdapter(bannerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields. The page-change listener and adapters still reference this
        // fragment until the view itself is released.
        unbinder.unbind();
    }
}
