/*
 * Shows a pull-to-refresh, paged list of AskPolitics records under an auto-playing banner of
 * SpecialCloumn items, each fetched as JSON from its own list endpoint. onCreateView binds the
 * views and then sets up the adapter and banner, requests page one and the banner data, and
 * finally wires the listeners. The page counter and mList are shared: initData replaces mList for
 * page one and appends for later pages, while refreshData on resume re-fetches every loaded record
 * in one request. The remaining private methods each fetch one record by id, or take an id
 * directly, and open the matching detail activity, showing a progress dialog while a request runs.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.FMListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.LiveTvListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.ColumnDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.MyGridView;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.wenzheng.model.AskPolitics;
import com.ralrobex.wenzheng.ui.activity.WZDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Loaded rows live in mList and banner items in videoList; network callbacks update both, and tap
 * handlers index straight into them.
 */
public class WenZhengHotFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, which the network callbacks check before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.tv_news_title_name)
    TextView tvNewsTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Wraps mList itself, so callbacks change mList in place and then call notifyDataSetChanged
     * instead of handing the adapter a new list.
     */
    private RecyclerAdapter<AskPolitics> mAdapter;
    private List<AskPolitics> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested; load-more raises it before the request and a
     * failed load-more lowers it again, so it tracks how many pages of 20 are shown.
     */
    private int page = 1;

    /**
     * Kept in the same order as the banner images, so a banner position is also an index into this
     * list.
     */
    private List<SpecialCloumn> videoList = new ArrayList<>();

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static WenZhengHotFragment newInstance() {

        Bundle args = new Bundle();

        WenZhengHotFragment fragment = new WenZhengHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wen_zheng_hot, container, false);
        // The ButterKnife binding must come first, because every following call uses the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // initView must run before initListener, which registers the click listener on mAdapter,
        // and before any initData callback calls notifyDataSetChanged on it.
        initView();
        initData();
        getVideo();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData returns at once while mList is empty, for example before the first page has
        // arrived, so this only re-syncs rows already shown.
        refreshData();
    }

    private void getVideo() {
        String url = "https://api.media.example/jeecg-boot/specialCloumn/specialCloumn/queryColumnList";
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The response can arrive after onDestroyView has unbound the views, so a null
                // refresh layout means there is nothing left to update.
                if (trlView == null) {
                    return;
                }
                // The banner response also ends a pull-to-refresh animation, even though onRefresh
                // itself only re-requests the list.
                trlView.finishRefreshing();
                //请求成功
                videoList.clear();
                // "result" is read as a JSON array of columns and replaces the previous banner
                // data entirely.
                String recordsStr = body.optString("result");
                List<SpecialCloumn> records = JSON.parseArray(recordsStr, SpecialCloumn.class);
                videoList.addAll(records);
                List<String> imageList = new ArrayList<>();

                // Image paths are added in videoList order, so banner image i always matches
                // videoList.get(i).
                for (SpecialCloumn adEntity : videoList) {
                    imageList.add(ImageLoader.handleImagePath(adEntity.getCoverUrl()));
                }
                bannerView.setImages(imageList);
                bannerView.start();
                // Sets the caption for the first banner page; later pages update it in
                // onPageSelected.
                if (videoList.size() > 0) {
                    SpecialCloumn specialCloumn = videoList.get(0);
                    tvNewsTitleName.setText(specialCloumn.getName());
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
            }
        });
    }

    /**
     * Reloads every row shown so far as one page so edits on the server appear without losing
     * scroll depth; with page = 3 it asks for pageNo 1 and pageSize 60, then replaces mList with
     * those 60 records. The page counter itself is not changed.
     */
    private void refreshData() {
        if (mList.size() <= 0) {
            return;
        }
        // Reload every page loaded so far in a single request
        int pageSize = page * 20;
        String url = "https://api.media.example/jeecg-boot/askPolitics/askPolitics/list";
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pageSize);
        url += joinParams(params);

        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // optJSONObject yields null when "result" is not an object.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<AskPolitics> records = JSON.parseArray(recordsStr, AskPolitics.class);
                // The list is cleared only after a successful response, so on failure the old rows
                // stay visible.
                mList.clear();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page one makes initData clear mList on success and end the refresh
                // animation instead of the load-more one.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // After a 500 ms delay the next page is requested; page is increased before
                // initData so the request uses the new number, e.g. 2 becomes 3 and pageNo=3 is
                // sent.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, 500);

            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, WZDetailActivity.class);
            // The tapped row's position indexes mList directly, and the whole AskPolitics object
            // is passed as the "data" extra.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
        });

        bannerView.setOnBannerListener(position -> {
            // Banner position maps one-to-one onto videoList, because the images were built from
            // it in order.
            SpecialCloumn specialCloumn = videoList.get(position);
            Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
            intent.putExtra("data", specialCloumn);
            startActivity(intent);
        });

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception, such as a position past the end of videoList after it was
                // cleared, is swallowed and the caption keeps its old text.
                try {
                    SpecialCloumn specialCloumn = videoList.get(position);
                    tvNewsTitleName.setText(specialCloumn.getName());
                }catch (Exception exception)
                {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    /**
     * Requests page `page` with 20 records. Example: page 1 clears mList and ends the refresh
     * animation; page 2 keeps the first 20 rows, appends the next 20 and ends the load-more
     * animation.
     */
    private void initData() {
        String url = "https://api.media.example/jeecg-boot/askPolitics/askPolitics/list";
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + 20);
        url += joinParams(params);

        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<AskPolitics> records = JSON.parseArray(recordsStr, AskPolitics.class);
                // Records are parsed before this check, but nothing touches views or the list once
                // the views are unbound.
                if (trlView == null) {
                    return;
                }
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                if (page == 1) {
                    if (trlView != null) {
                        trlView.finishRefreshing();
                    }
                } else {
                    // Rolling the counter back means the next load-more asks for the same failed
                    // page again instead of skipping it.
                    page--;
                    if (trlView != null) {
                        trlView.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is what the null checks in the callbacks
        // rely on.
        unbinder.unbind();
    }

    private void initView() {
        // Each row is filled by bindData through the adapter's convert callback.
        mAdapter = new RecyclerAdapter<AskPolitics>(mActivity, mList, R.layout.wen_zheng_hot_item_layout) {
            @Override
            protected void convert(ViewHolder holder, AskPolitics entity, int position) {
                bindData(holder, entity);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The RecyclerView does not take part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        initProgress(trlView);
        bannerView.setImageLoader(new GlideImageLoader());
        // Banner pages advance every 5000 ms, with the page indicator on the right.
        bannerView.setDelayTime(5000);
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);
    }

    /**
     * Fills one list row: avatar, reply-status label, asker/department/type line, text, time, and
     * a media area chosen by how many images the record has.
     */
    private void bindData(ViewHolder holder, AskPolitics entity) {
        holder.setImageUrl(mActivity, R.id.profile_image, entity.getCreateByAvatar());
        TextView text_sq_type = holder.getView(R.id.text_sq_type);
        TextView text_hf_type = holder.getView(R.id.text_hf_type);
        View relative_video = holder.getView(R.id.relative_video);
        View iv_play = holder.getView(R.id.iv_play);
        ImageView iv_video = holder.getView(R.id.iv_video);
        ImageView iv_video_wz = holder.getView(R.id.iv_video_wz);

        // Code "1" shows its label in the content text colour; "0" and every other value share the
        // same label in red.
        String shifouhuifuType = entity.getShifouhuifu();
        switch (shifouhuifuType) {
            case "0":
                text_hf_type.setText("未回复");
                text_hf_type.setTextColor(getMyColor(R.color.red));
                break;
            case "1":
                text_hf_type.setText("已回复");
                text_hf_type.setTextColor(getMyColor(R.color.textContentColor));
                break;
            default:
                text_hf_type.setText("未回复");
                text_hf_type.setTextColor(getMyColor(R.color.red));
                break;
        }

        // Type codes "1" to "3" each map to a label; any other code leaves type empty, so the line
        // ends right after the colon.
        String type = "";
        String typeName = entity.getType();
        switch (typeName) {
            case "1":
                type = "投诉";
                break;
            case "2":
                type = "咨询";
                break;
            case "3":
                type = "建议";
                break;
            default:
                break;
        }

        // Asker and department names are coloured #2a86c8 through inline font tags, and the string
        // is rendered with Html.fromHtml.
        String content = "<label><font color=\"#2a86c8\">" + entity.getCreateByName()
                + "</font> 向 <font color=\"#2a86c8\"> " + entity.getAskDeptName() + " </font> ：" + type + "</label>";
        MyGridView gridView = holder.getView(R.id.grid_view);
        text_sq_type.setText(Html.fromHtml(content));
        holder.setText(R.id.text_content, entity.getContext());
        holder.setText(R.id.text_send_time, entity.getCreateTime());

        // askImgs is a comma-separated list of paths. For "a,b,c,d,e" imageCount is 5 but
        // imageList holds only a, b and c.
        String askImgs = entity.getAskImgs();
        List<String> imageList = new ArrayList<>();
        int imageCount = 0;
        if (!TextUtils.isEmpty(askImgs)) {
            String[] split = askImgs.split(",");
            imageCount = split.length;
            // Show at most three thumbnails
            for (String imagePath : split) {
                imageList.add(imagePath);
                if (imageList.size() == 3) {
                    break;
                }
            }
        }

        // A final copy is needed because the anonymous grid adapter below reads the count.
        final int finalImageCount = imageCount;
        // This marker shows only when the record has at least one image and also a video URL.
        if (imageCount >= 1 && !TextUtils.isEmpty(entity.getVideoUrl())) {
            iv_video_wz.setVisibility(View.VISIBLE);
        } else {
            iv_video_wz.setVisibility(View.GONE);
        }

        // A single image is shown large in the video area, without the play icon.
        if (imageCount == 1) {
            relative_video.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            ImageLoader.loadThumbnailImageUrl(mActivity, imageList.get(0), iv_video);
        } else if (imageCount > 1) {
            relative_video.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            UniversalAdapter<String> adapter = new UniversalAdapter<String>(mActivity, imageList, R.layout.wz_image_item_layout) {

                @Override
                public void convert(UniversalViewHolder holder, int position, String imageUrl) {
                    View iv_delete = holder.getView(com.yalantis.ucrop.R.id.iv_delete);
                    // The delete button in the shared image item layout is hidden in this list.
                    iv_delete.setVisibility(View.GONE);
                    TextView textImageCount = holder.getView(R.id.text_image_count);
                    holder.setImageUrl(mActivity, R.id.iv_image, imageUrl);
                    if (position == 2) {
                        textImageCount.setVisibility(View.VISIBLE);
                        textImageCount.setText(finalImageCount + "张图");
                    } else {
                        textImageCount.setVisibility(View.GONE);
                    }
                }
            };
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                relative_video.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnailImageUrl(mActivity, entity.getVideoUrlImg(), iv_video);
            } else {
                relative_video.setVisibility(View.GONE);
            }
        }

        // The listener splits the full askImgs string again, so the preview receives every image,
        // all five in the example above, not just the three thumbnails; the tapped cell position 0
        // to 2 picks the checked image.
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            List<String> images = new ArrayList<>();
            String[] split = askImgs.split(",");
            for (String image : split) {
                images.add(image);
            }
            Intent intent = new Intent(mActivity, PreviewImgActivity.class);
            intent.putExtra("checkedImg", images.get(position));
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) images);
            startActivity(intent);
        });

    }

    /**
     * Fetches one vote record by id and opens ActivitiesDetailActivity with it; the dialog shown
     * before the request is hidden on both success and failure.
     */
    private void getActivitiesDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/api/vote/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optString("result");
                VoteEntity voteEntity = JSON.parseObject(records, VoteEntity.class);
                Intent i = new Intent(mActivity, ActivitiesDetailActivity.class);
                i.putExtra("data", voteEntity);
                startActivity(i);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Fetches one SpecialCloumn by id and opens GoodProgramDetailActivity, the same screen a
     * banner tap opens.
     */
    private void getBoutiqueVideoDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/specialCloumn/specialCloumn/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optString("result");
                SpecialCloumn specialCloumn = JSON.parseObject(records, SpecialCloumn.class);
                Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
                intent.putExtra("data", specialCloumn);
                startActivity(intent);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Leaves the dialog showing after success and chains into toVideoDetail, whose second request
     * hides it; only a failure here hides it directly.
     */
    private void getShortVideoDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/video/video/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);

        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String records = body.optString("result");
                ShortVideoEntity videoEntity = JSON.parseObject(records, ShortVideoEntity.class);
                toVideoDetail(videoEntity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Requests play info for the video and uses the first entry's size to pick the player.
     * Example: 720 × 1280 opens the vertical activity, while 1280 × 720 or a square video opens
     * the horizontal one. If playInfoList is empty, the dialog is hidden and nothing opens.
     */
    private void toVideoDetail(ShortVideoEntity shortVideoEntity) {
        String url = "https://api.media.example/jeecg-boot/vod/getPlayInfo";
        Map<String, String> params = new HashMap<>();
        params.put("videoId", shortVideoEntity.getVideoId());
        params.put("videoType", "video");
        url += StringUtlis.joinParams(params);

        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optJSONObject("result").optString("playInfoList");
                List<VideoListEntity> videoListEntityList = JSON.parseArray(records, VideoListEntity.class);
                if (videoListEntityList != null && videoListEntityList.size() > 0) {
                    VideoListEntity videoListEntity = videoListEntityList.get(0);
                    // Portrait videos open the vertical player
                    Intent intent = null;
                    if (videoListEntity.getWidth() < videoListEntity.getHeight()) {
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    } else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    intent.putExtra("data", shortVideoEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Makes no request here; the news id is passed to NewsDetailActivity as the "newsId" extra.
     */
    private void getNewsDetail(String id) {
        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
        intent.putExtra("newsId", id);
        startActivity(intent);
    }

    /**
     * Fetches one FM column record by id and opens FMListActivity with it; the dialog is hidden on
     * either outcome.
     */
    private void getFMDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);

        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optString("result");
                CloumnLive cloumnLive = JSON.parseObject(records, CloumnLive.class);
                Intent i = new Intent(mActivity, FMListActivity.class);
                i.putExtra("data", cloumnLive);
                startActivity(i);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Same flow as getFMDetail against the TV column endpoint, opening LiveTvListActivity.
     */
    private void getTVDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/cloumnLive/cloumnLive/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);

        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optString("result");
                CloumnLive cloumnLive = JSON.parseObject(records, CloumnLive.class);
                Intent i = new Intent(mActivity, LiveTvListActivity.class);
                i.putExtra("data", cloumnLive);
                startActivity(i);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Fetches one OnlineLive record by id and opens ColumnDetailActivity with it, hiding the
     * dialog on either outcome.
     */
    private void getLiveDetail(String id) {
        String url = "https://api.media.example/jeecg-boot/onlineLive/queryById";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        url += joinParams(params);

        showDialog();
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String records = body.optString("result");
                OnlineLive onlineLive = JSON.parseObject(records, OnlineLive.class);
                Intent i = new Intent(mActivity, ColumnDetailActivity.class);
                i.putExtra("data", onlineLive);
                startActivity(i);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }


}
