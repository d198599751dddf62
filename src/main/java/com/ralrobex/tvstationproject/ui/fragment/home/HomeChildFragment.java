/*
 * Builds the home tab: a pull-to-refresh news list whose header holds an image carousel, a caption
 * under it and a five-cell shortcut grid. onCreateView binds views, builds the adapters in
 * initView, fills the fixed shortcut list in initData, starts the refresh state and wires the
 * listeners. The refresh listener drives getHomeData for the carousel and getNewsData for paged
 * news, and both write into lists that the adapters read directly; onResume reloads every loaded
 * news page at once through refreshData. Carousel taps dispatch on each item's type to a lookup
 * request, and the parsed result goes as the "data" extra to a detail screen. News taps open
 * either a special-topic screen or a news detail screen.
 */
package com.ralrobex.tvstationproject.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.ralrobex.shaHeTravel.activity.TravelMainActivity;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ActionEntity;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.HomePageImg;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.activity.home.action.ActionActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.FMListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.LiveTvListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.ColumnDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveVideoListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.ZhuanTiActivity;
import com.ralrobex.tvstationproject.ui.activity.home.phone.PhoneActionActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.NewsAdapter;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.HeaderAndFooterWrapper;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class HomeChildFragment extends BaseFragment {
    @BindView(R.id.hot_news_rv)
    RecyclerView hotNewsRv;

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.fab_to_top)
    FloatingActionButton fabToTop;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * Shortcut grid inside the header view, separate from hotNewsRv, which is the outer news list.
     */
    private RecyclerView recyclerView;
    /**
     * Caption under the carousel, showing the title of the top-news entry on the current slide.
     */
    TextView tvNewsTitleName;
    /**
     * Built over actionList itself, so initData changes that list in place and then notifies this
     * adapter instead of replacing it.
     */
    private RecyclerAdapter<ActionEntity> mAdapter;
    private List<ActionEntity> actionList = new ArrayList<>();
    /**
     * Wraps hotNewsAdapter so the header view scrolls as part of hotNewsRv; news changes are
     * notified on this wrapper, which is the adapter attached to the list.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private NewsAdapter hotNewsAdapter;
    /**
     * Number of the last news page requested, counted from 1 with 20 items per page; refreshData
     * uses it to size a full reload, and getNewsData rolls it back when a later page fails.
     */
    private int page = 1;
    /**
     * Shared between hotNewsAdapter and the request callbacks; it is cleared only when page 1
     * loads or when refreshData succeeds.
     */
    private List<NewsEntity> newsList = new ArrayList<>();

    //轮播图
    private List<HomePageImg> topNewsList = new ArrayList<>();
    Banner bannerView;
    /**
     * Kept as a field because the scroll listener reads the last visible position from it.
     */
    private LinearLayoutManager linearLayoutManager;

    public static HomeChildFragment newInstance() {

        // The arguments bundle is empty; the fragment needs no parameters.
        Bundle args = new Bundle();

        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        // Binding must come first because initView and initListener use the injected fields right
        // away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView because it notifies mAdapter, which initView creates.
        initData();
        // Puts the layout into its refreshing state; the refresh listener that sets page and loads
        // data is attached by initListener on the next line.
        trlView.startRefresh();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first display newsList is still empty, so refreshData returns early after
        // initData; only later resumes reload the news.
        refreshData();
    }

    private void initView() {
        //初始化列表和适配器
        fabToTop.hide();
        mAdapter = new RecyclerAdapter<ActionEntity>(mActivity, actionList, R.layout.home_action_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionEntity entity, int position) {
                holder.setText(R.id.tv_action_name, entity.getActionName());
                ImageView view = (ImageView) holder.getView(R.id.img_action);
                // Each icon view goes through ImageLoader.imageToGray before its resource is set.
                ImageLoader.imageToGray(view);
                view.setImageResource(entity.getActionIcon());
            }
        };

        //头布局
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.home_child_header_view, null);
        tvNewsTitleName = inflate.findViewById(R.id.tv_news_title_name);
        bannerView = inflate.findViewById(R.id.banner_view);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        // Five columns, so the five entries from initData fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Nested scrolling is off so the grid does not scroll on its own inside the scrolling news
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);


        hotNewsAdapter = new NewsAdapter(mActivity, newsList, R.layout.info_list_item_layout);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(hotNewsAdapter);
        mHeaderAndFooterWrapper.addHeaderView(inflate);

        hotNewsRv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        linearLayoutManager = new LinearLayoutManager(mActivity);
        hotNewsRv.setLayoutManager(linearLayoutManager);
        // Nested scrolling is also off for the outer list; the refresh layout handles pull and
        // load-more gestures.
        hotNewsRv.setNestedScrollingEnabled(false);

        hotNewsRv.setAdapter(mHeaderAndFooterWrapper);


        // Slides load through Glide, change every 5000 ms, and show their indicator on the right.
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setDelayTime(5000);
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);

        // Hands the refresh layout to the base class's initProgress before any request is made.
        initProgress(trlView);

    }

    private void initData() {
        // Clearing first matters because refreshData calls this on every resume; without it the
        // grid would gain five more copies each time.
        actionList.clear();
        actionList.add(new ActionEntity()
                .setActionIcon(R.mipmap.ic_phone_action)
                .setActionName("手机台"));
        actionList.add(new ActionEntity()
                .setActionIcon(R.mipmap.ic_zheng_wu_action)
                .setActionName("政务大厅"));
        actionList.add(new ActionEntity()
                .setActionIcon(R.mipmap.ic_live_action)
                .setActionName("掌上直播"));
        actionList.add(new ActionEntity()
                .setActionIcon(R.mipmap.ic_huo_dong_action)
                .setActionName("精彩活动"));
        actionList.add(new ActionEntity()
                .setActionIcon(R.mipmap.ic_tong_cheng_action)
                .setActionName("旅发大会"));
        // The list was changed in place, so a plain dataset notification is enough to redraw the
        // grid.
        mAdapter.notifyDataSetChanged();

    }

    //获取首页图片
    private void getHomeData() {
        // Loads the carousel: reads result.appTopNews as HomePageImg records and replaces
        // topNewsList with them before rebuilding the banner images.
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/homePage/homePage/appHome", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                //更新头条
                topNewsList.clear();
                JSONObject result = body.optJSONObject("result");
                topNewsList.addAll(JSON.parseArray(result.optString("appTopNews"), HomePageImg.class));

                // With entries, the caption starts at the first title, and each cover URL goes
                // through handleImagePath in list order, so the banner images stay aligned with
                // topNewsList.
                if (topNewsList != null && topNewsList.size() > 0) {
                    tvNewsTitleName.setVisibility(View.VISIBLE);
                    tvNewsTitleName.setText(topNewsList.get(0).getTitle());
                    List<String> imageList = new ArrayList<>();
                    for (HomePageImg adEntity : topNewsList) {
                        imageList.add(ImageLoader.handleImagePath(adEntity.getCoverUrl()));
                    }
                    bannerView.setImages(imageList);
                    bannerView.start();
                } else {
                    tvNewsTitleName.setVisibility(View.VISIBLE);
                    List<String> imageList = new ArrayList<>();
                    imageList.add("http://www.station.example/img/banner_01.jpg");
                    bannerView.setImages(imageList);
                    bannerView.start();
                }

            }

            // Failures are ignored here, so the carousel keeps whatever images it last showed.
            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
    }

    /**
     * Requests one news page, for example page 3 sends pageNo 3 and pageSize 20, and appends it to
     * the list or, for page 1, replaces the list.
     */
    private void getNewsData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // hideDialog runs on every response even though no dialog is shown here; news
                // loading shows its progress only through the refresh layout.
                hideDialog();
                JSONObject result = body.optJSONObject("result");
                List<NewsEntity> records = JSON.parseArray(result.optString("records"), NewsEntity.class);
                // Page 1 comes from a pull-to-refresh, so it replaces the list and closes the
                // refresh header; any later page comes from load-more, so it closes the footer and
                // appends.
                if (page == 1) {
                    newsList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                newsList.addAll(records);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
                // A failed first page only closes the header; a failed later page also lowers
                // page, so the next load-more asks for the same number again (page 3 fails, page
                // becomes 2, the next load-more asks for 3 again).
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                    page--;
                }
            }
        });
    }

    /**
     * Reloads every news page loaded so far in a single request, so returning to the screen
     * updates the items without losing how far the user had paged.
     */
    private void refreshData() {
        initData();
        // Nothing is loaded yet, which happens on the first resume, so there is nothing to reload;
        // the initial load comes from the refresh listener instead.
        if (newsList.size() <= 0) {
            return;
        }
        // Combines all loaded pages into one: at page 3 it asks for pageNo 1 with pageSize 60, so
        // the list again holds up to 60 items and the next load-more (page 4) continues at item
        // 61.
        int pageSize = page * 20;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + 1);
        params.put("pageSize", "" + pageSize);
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // The list is cleared only once a response arrives, so a failed reload leaves the
                // current items on screen.
                newsList.clear();
                JSONObject result = body.optJSONObject("result");
                List<NewsEntity> records = JSON.parseArray(result.optString("records"), NewsEntity.class);
                newsList.addAll(records);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure page is left as it is, and whichever refresh indicator matches the
                // current page is closed.
                hideDialog();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Looks up a vote record by id and opens ActivitiesDetailActivity with the parsed VoteEntity
     * as the "data" extra; on error only the dialog is closed.
     */
    private void getActivitiesDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/api/vote/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String jsonObject = body.optString("result");
                VoteEntity entity = JSON.parseObject(jsonObject, VoteEntity.class);
                Intent intent = new Intent(mActivity, ActivitiesDetailActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Looks up a special column by id and passes the parsed SpecialCloumn to
     * GoodProgramDetailActivity as "data".
     */
    private void getBoutiqueVideoDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/specialCloumn/specialCloumn/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String jsonObject = body.optString("result");
                SpecialCloumn entity = JSON.parseObject(jsonObject, SpecialCloumn.class);
                Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * First step of a two-request chain: it fetches the video record, and toVideoDetail then
     * fetches its play info. The dialog stays open between the two, and is closed by
     * toVideoDetail's callbacks or here when the record fails to parse.
     */
    private void getShortVideoDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/video/video/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The dialog is not hidden yet on success because toVideoDetail's request is still
                // to run.
                String jsonObject = body.optString("result");
                ShortVideoEntity entity = JSON.parseObject(jsonObject, ShortVideoEntity.class);
                if (entity == null) {
                    hideDialog();
                    return;
                }
                toVideoDetail(entity);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Picks the player screen from the first play-info entry's size: 720 wide by 1280 high is
     * portrait and opens the vertical screen, while 1920 by 1080, or any square size, opens the
     * horizontal one.
     */
    private void toVideoDetail(ShortVideoEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", entity.getVideoId());
        params.put("videoType", "video");
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // This hide also closes the dialog that getShortVideoDetail opened, ending the
                // chain.
                hideDialog();
                JSONObject result = body.optJSONObject("result");
                List<VideoListEntity> videoList = JSON.parseArray(result.optString("playInfoList"), VideoListEntity.class);
                // An empty or missing play-info list closes the dialog without opening any screen.
                if (videoList != null && videoList.size() > 0) {
                    VideoListEntity videoEntity = videoList.get(0);

                    Intent intent;
                    if (videoEntity.getWidth() < videoEntity.getHeight()) {
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    } else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    intent.putExtra("data", entity);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * 新闻详情
     *
     * @param id
     */
    private void getNewsDetail(String id) {

        // Needs no request: the id goes straight to NewsDetailActivity as the "newsId" extra.
        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
        intent.putExtra("newsId", id);
        startActivity(intent);
    }

    /**
     * Looks up an FM column by id, parses it as CloumnLive, and opens FMListActivity with it as
     * "data".
     */
    private void getFMDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String jsonObject = body.optString("result");
                CloumnLive entity = JSON.parseObject(jsonObject, CloumnLive.class);
                Intent intent = new Intent(mActivity, FMListActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Uses the same CloumnLive model as the FM lookup but a different endpoint, and opens
     * LiveTvListActivity instead.
     */
    private void getTVDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/cloumnLive/cloumnLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String jsonObject = body.optString("result");
                CloumnLive entity = JSON.parseObject(jsonObject, CloumnLive.class);
                Intent intent = new Intent(mActivity, LiveTvListActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Looks up an online live entry by id, parses it as OnlineLive, and opens ColumnDetailActivity
     * with it as "data".
     */
    private void getLiveDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/onlineLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String jsonObject = body.optString("result");
                OnlineLive entity = JSON.parseObject(jsonObject, OnlineLive.class);
                Intent intent = new Intent(mActivity, ColumnDetailActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Attaches all click, page, refresh and scroll handlers; it must run after initView, which
     * creates every adapter and view used here.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener((view, position) -> {
            ActionEntity actionEntity = actionList.get(position);
            // Dispatch uses the displayed name text, so renaming an entry in initData needs the
            // matching case changed here; a name with no case does nothing when tapped.
            switch (actionEntity.getActionName()) {
                case "同城生活":
                    toTcshActivity();
                    break;

                case "政务大厅":
                    toZwActivity();
                    break;

                // This shortcut makes a network request before navigating, unlike the others,
                // which start their screens directly.
                case "旅发大会":
                    toTravelMain();
                    break;

                case "手机台":
                    startActivity(new Intent(mActivity, PhoneActionActivity.class));
                    break;

                case "精彩活动":
                    startActivity(new Intent(mActivity, ActivitiesActivity.class));
                    break;

                case "掌上直播":
                    startActivity(new Intent(mActivity, LiveVideoListActivity.class));
                    break;

            }
        });

        bannerView.setOnBannerListener(position -> {
            // The guard makes taps on the fallback image, shown when topNewsList is empty, do
            // nothing.
            if (topNewsList != null && topNewsList.size() > 0) {
                HomePageImg homePageImg = topNewsList.get(position);
                // The type string chooses which lookup runs with the entry's infoId; an unknown
                // type does nothing.
                switch (homePageImg.getType()) {
                    case "video":
                        getShortVideoDetail(homePageImg.getInfoId());
                        break;

                    case "news":
                        getNewsDetail(homePageImg.getInfoId());
                        break;

                    case "vote":
                        getActivitiesDetail(homePageImg.getInfoId());
                        break;

                    case "specialColumn":
                        getBoutiqueVideoDetail(homePageImg.getInfoId());
                        break;

                    case "columnLive":
                        getTVDetail(homePageImg.getInfoId());
                        break;

                    case "columnLiveFM":
                        getFMDetail(homePageImg.getInfoId());
                        break;

                    case "onlineLive":
                        getLiveDetail(homePageImg.getInfoId());
                        break;
                }
            }
        });

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The catch covers slide indexes that topNewsList cannot serve, such as the
                // fallback image shown while the list is empty.
                try {
                    tvNewsTitleName.setText(topNewsList.get(i).getTitle());
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A news row whose type is "zhuanlan" opens ZhuanTiActivity with the whole entity; any
        // other type opens NewsDetailActivity with just the id.
        hotNewsAdapter.setOnItemClickListener((view, position) -> {
            NewsEntity newsEntity = newsList.get(position);
            if ("zhuanlan".equals(newsEntity.getType())) {
                Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
                intent.putExtra("data", newsEntity);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId", newsEntity.getId());
                startActivity(intent);
            }
        });
        // Adapter-level callbacks go to the same two screens as the row click above, with the same
        // extras.
        hotNewsAdapter.setNewAdapterListener(new NewsAdapter.NewAdapterListener() {
            @Override
            public void onToZhuanTi(NewsEntity newsEntity) {
                Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
                intent.putExtra("data", newsEntity);
                startActivity(intent);
            }

            @Override
            public void onNewsDetail(NewsEntity newsEntity) {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId", newsEntity.getId());
                startActivity(intent);
            }
        });

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull resets paging to the first page before reloading both the carousel and
                // the news.
                page = 1;
                getHomeData();
                getNewsData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more waits 500 ms on the base class's handler, then moves to the next page
                // and reloads both the carousel and that news page.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getHomeData();
                        getNewsData();
                    }
                }, 500);
            }
        });
        hotNewsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide image requests pause while the list moves and resume once it is idle, so
                // images are not loaded for rows that only pass by.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(((Activity) mActivity)).resumeRequests();
                } else {
                    Glide.with(((Activity) mActivity)).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // The button appears once the last visible position reaches 30; at 29 it stays
                // hidden, and scrolling back below 30 hides it again.
                if (lastVisibleItemPosition < 30) {
                    fabToTop.hide();
                } else {
                    fabToTop.show();
                }
            }
        });

    }

    /**
     * Fetches the travel record with id 4; an empty result returns without navigating, after the
     * dialog is already closed.
     */
    private void toTravelMain() {
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/travel/ywTravelInfo/queryById?id=4", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String result = body.optString("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The raw result string is saved through SpUtils before TravelMainActivity starts.
                SpUtils.setYwTravelInfo(mActivity, result);
                startActivity(new Intent(mActivity, TravelMainActivity.class));
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Both ActionActivity shortcuts open the same screen and differ only in the "position" and
     * "name" extras.
     */
    private void toZwActivity() {
        Intent intent = new Intent(mActivity, ActionActivity.class);
        intent.putExtra("position", 2);
        intent.putExtra("name", "政务大厅");
        startActivity(intent);
    }

    private void toTcshActivity() {
        Intent intent = new Intent(mActivity, ActionActivity.class);
        intent.putExtra("position", 1);
        intent.putExtra("name", "同城生活");
        startActivity(intent);
    }

    /**
     * Works like toVideoDetail but opens its own dialog and returns early on a null entity, so it
     * can be called without getShortVideoDetail first.
     */
    private void toShortVideoDetail(ShortVideoEntity shortVideoEntity) {
        if (shortVideoEntity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("videoId", shortVideoEntity.getVideoId());
        params.put("videoType", "video");
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://cdn.station.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                JSONObject result = body.optJSONObject("result");
                List<VideoListEntity> videoList = JSON.parseArray(result.optString("playInfoList"), VideoListEntity.class);
                if (videoList != null && videoList.size() > 0) {
                    VideoListEntity videoEntity = videoList.get(0);

                    Intent intent;
                    // Same orientation rule as toVideoDetail: width below height chooses the
                    // vertical player.
                    if (videoEntity.getWidth() < videoEntity.getHeight()) {
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    } else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    intent.putExtra("data", shortVideoEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the views injected by ButterKnife must not be used again.
        unbinder.unbind();
    }

    @OnClick(R.id.fab_to_top)
    public void onViewClicked() {
        // Jumps to the top, which is the header row, without a scroll animation.
        hotNewsRv.scrollToPosition(0);
    }
}
