/*
 * Shows one vote activity: a header with its picture and counters, three tabs backed by fragments,
 * and an action menu that refreshes or shares the activity. The VoteEntity arrives as the "data"
 * intent extra and is used to build every fragment and the header. It is replaced by a copy
 * fetched from the server on each resume. onCreate must run initView first. initData needs the
 * voteEntity and pagerAdapter that initView sets up, and initListener needs the actionListWindow
 * that initView creates.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.fragment.home.activities.ActivitiesContentFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.activities.ActivitiesPersonListFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.activities.ActivitiesPersonPaiHangFragment;
import com.ralrobex.tvstationproject.ui.window.ActionListWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import android.content.Context;

import okhttp3.Request;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

public class ActivitiesDetailActivity extends BaseActivity {
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * Starts as the intent extra and is overwritten by getVoteDetailData. Share, visit reporting
     * and the header counters read whichever copy is current.
     */
    VoteEntity voteEntity;

    /**
     * Tab titles by position. Their order must match the fragments added to mList in initData,
     * because the indicator and the pager are paired by index.
     */
    List<String> mTitleDataList = Arrays.asList("报名人员", "排行榜", "活动介绍");

    private CommonNavigator commonNavigator;
    private FragmentStatePagerAdapter pagerAdapter;
    private ActionListWindow actionListWindow;
    private ActivitiesPersonListFragment activitiesPersonListFragment;
    private ActivitiesPersonPaiHangFragment activitiesPersonPaiHangFragment;
    /**
     * Pages for pagerAdapter. The list is filled once in initData, after the adapter has already
     * been attached with it empty.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs on the first show, right after onCreate. The header is first drawn from the
        // extra and then redrawn from the server copy.
        getVoteDetailData();
    }

    private void initView() {
        voteEntity = (VoteEntity) getIntent().getSerializableExtra("data");
        baseTitleName.setText("活动详情");
        baseTitleRightText.setText("操作");
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getMyColor(R.color.textContentColor));
                colorTransitionPagerTitleView.setSelectedColor(getMyColor(R.color.blue_dark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a title moves the pager. ViewPagerHelper.bind below carries page changes
                // back to the indicator.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getMyColor(R.color.blue_dark));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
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
        // With three pages, a limit of 2 keeps every other page alive from any position. Switching
        // tabs therefore does not recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The first draw uses the entity from the intent, before any server reply arrives.
        updateUi();

        actionListWindow  = new ActionListWindow(mActivity);
        // These labels are also the strings matched in initListener, so renaming an action means
        // renaming it in both places.
        actionListWindow.addAction("刷新");
        actionListWindow.addAction("分享");
    }

    public void updateUi() {
        ImageLoader.loadImageUrl(mActivity, voteEntity.getPlanImg(), imageView);
        tvLookCount.setText("" + voteEntity.getVisits());
        tvLikeCount.setText("" + voteEntity.getCu());
        tvCommentCount.setText("" + voteEntity.getVn());
    }

    public void vnCountAdd() {
        // Only the local copy and its label change. The next getVoteDetailData replaces both with
        // the server value.
        voteEntity.setVn(voteEntity.getVn() + 1);
        tvCommentCount.setText("" + voteEntity.getVn());
    }

    private void initData() {
        // Both list fragments are kept in fields so refresh can reload them. The description
        // fragment is reachable only through mList.
        activitiesPersonListFragment = ActivitiesPersonListFragment.newInstance(voteEntity);
        activitiesPersonPaiHangFragment = ActivitiesPersonPaiHangFragment.newInstance(voteEntity);
        mList.add(activitiesPersonListFragment);
        mList.add(activitiesPersonPaiHangFragment);
        mList.add(ActivitiesContentFragment.newInstance(voteEntity));
        // The adapter was attached in initView while mList was empty, so it has to be told that
        // the three pages now exist.
        pagerAdapter.notifyDataSetChanged();
        // 上报一次访问
        HttpUtils.getInstance().GET(mActivity, "https://tvstation.example/jeecg-boot/api/vote/visit?id=" + voteEntity.getId(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                Log.e("","");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    private void refresh() {
        // The dialog is closed by either callback of getVoteDetailData. On success it closes only
        // after the 500 ms delay.
        showDialog("刷新中...");
        getVoteDetailData();
        // Reloads the two list tabs together with the header. The description tab is not reloaded.
        activitiesPersonListFragment.initData();
        activitiesPersonPaiHangFragment.initData();
    }

    private void share() {
        // The link carries only the activity id and the title is the plan name. The picture path
        // goes through handleImagePath before it is passed on.
        ShareUtils.share(mActivity, "https://tvstation.example/share/voteShare.html?id=" + voteEntity.getId(),
                "", voteEntity.getPlanName(),
                ImageLoader.handleImagePath(voteEntity.getPlanImg()), "分享自我看邢客户端");
    }

    private void initListener() {
        actionListWindow.setOnActionListClickListener(new ActionListWindow.OnActionListClickListener() {
            @Override
            public void action(String actionName) {
                // Matches the labels added in initView. Any other label matches no case and does
                // nothing.
                switch (actionName) {
                    case "刷新":
                        refresh();
                        break;
                    case "分享":
                        share();
                        break;
                }
            }
        });
    }

    private void getVoteDetailData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + voteEntity.getId());
        HttpUtils.getInstance().GET(mActivity, "https://tvstation.example/jeecg-boot/api/vote/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String jsonObject = body.optString("result");
                // The parsed copy replaces the field that the header, share and refresh read. The
                // fragments are not handed this new object.
                voteEntity = JSON.parseObject(jsonObject, VoteEntity.class);
                // Hiding the dialog and redrawing wait 500 ms on baseHandler, so after a reply the
                // progress dialog stays up at least that long.
                baseHandler.postDelayed(() -> {
                    hideDialog();
                    updateUi();
                }, 500);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // Closes any dialog opened by refresh. The header keeps its last values.
                hideDialog();
            }
        });
    }

    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                // Opens the refresh and share menu anchored at the tapped text.
                actionListWindow.showWindow(view);
                break;
        }
    }
}
