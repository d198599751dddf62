/*
 * Shows one scenic spot's detail screen. It reads the spot passed in the launching intent, fills
 * the header texts, banner, ticket price list and recent comments, and routes taps to related
 * screens. onCreate binds the views, initView reads the intent and builds the adapters, initData
 * loads the banner images and requests ticket prices, and initListener keeps the banner page
 * counter in step. onResume reloads the comment page each time the screen is shown. The spot
 * object, the three lists and the two adapters are shared between these steps and the HTTP
 * callbacks, which refill the lists in place and then notify the adapters.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicComment;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPriceClass;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPriceDetail;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.ChooseMapWindow;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 景点详情
 */
public class AttractionsDetailActivity extends BaseActivity {


    @BindView(R.id.banner_view)
    Banner bannerView;

    @BindView(R.id.iv_look_img)
    ImageView ivLookImg;

    @BindView(R.id.text_page)
    TextView textPage;

    @BindView(R.id.text_jd_name)
    TextView textJdName;

    @BindView(R.id.text_score)
    TextView textScore;

    @BindView(R.id.text_comment_count)
    TextView textCommentCount;

    @BindView(R.id.text_level)
    TextView textLevel;

    @BindView(R.id.text_tag)
    TextView textTag;

    @BindView(R.id.text_state)
    TextView textState;

    @BindView(R.id.text_time)
    TextView textTime;

    @BindView(R.id.text_address)
    TextView textAddress;

    @BindView(R.id.recycler_view_money)
    RecyclerView recyclerViewMoney;

    @BindView(R.id.linear_more_hot)
    RelativeLayout linearMoreHot;

    @BindView(R.id.text_line_top)
    TextView textLineTop;

    @BindView(R.id.linear_look_more_comment)
    LinearLayout linearLookMoreComment;

    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;


    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;

    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;

    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;

    @BindView(R.id.relative_bottom)
    RelativeLayout relativeBottom;


    /**
     * Spot read from the intent extra "data" in initView. Every later step reads it, so initView
     * must run first and the extra must be present.
     */
    private YwTravelScenic ywTravelScenic;
    /**
     * Popularity value from the intent, 0 when absent. It is used only to derive the score shown
     * in textScore.
     */
    private int hotCentent;

    //门票数据
    private List<YwTravelScenicPriceClass> ticketsList = new ArrayList<>();

    //评论列表
    private List<YwTravelScenicComment> commentList = new ArrayList<>();
    /**
     * Banner image URLs built by getHomeData. Its size is also the denominator of the page counter
     * text.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Built in initView over ticketsList. getDetail notifies it after refilling that list.
     */
    private RecyclerAdapter<YwTravelScenicPriceClass> ticketsAdapter;
    private RecyclerAdapter<YwTravelScenicComment> commentAdapter;

    @BindView(R.id.linear_navigation)
    LinearLayout linearNavigation;

    @BindView(R.id.text_to_comment)
    TextView textToComment;

    @BindView(R.id.linear_vr)
    LinearLayout linearVr;

    @BindView(R.id.linear_look_detail)
    LinearLayout linearLookDetail;

    @BindView(R.id.linear_mp3)
    LinearLayout linearMp3;

    /**
     * Created in initView with the spot's coordinates and address, and shown from the navigation
     * tap.
     */
    private ChooseMapWindow chooseMapWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractions_detail);
        // Binding must come before initView, because initView writes to the bound views.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);

        // initView must come before initData and initListener, since it reads the spot and creates
        // the adapters that the loaders and callbacks use.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again whenever the screen returns to the foreground. Comments
        // posted from the screen opened by toComment are therefore fetched on return.
        getCommentData();
    }

    private void initView() {

        ywTravelScenic = (YwTravelScenic) getIntent().getSerializableExtra("data");
        hotCentent = getIntent().getIntExtra("hotCentent", 0);



        textJdName.setText(ywTravelScenic.getName());
        // Score is one point per full 20 of popularity plus one, capped at five below. For
        // example, 45 gives 45/20+1 = 3, shown as 3.0分, and 80 or more gives 5.0分.
        int count = hotCentent / 20+1;
        if (count >= 5) {
            textScore.setText("5.0分" );
        } else {
            textScore.setText(count+".0分" );
        }

        textCommentCount.setText(ywTravelScenic.getCommentNum() + "条点评");

        if (!StringUtlis.isEmpty(ywTravelScenic.getLevel())) {
            textLevel.setVisibility(View.VISIBLE);
            // The badge shows the character count of the level string followed by A级景区, so a
            // four-character level shows 4A级景区. An empty level hides the badge.
            textLevel.setText(ywTravelScenic.getLevel().length() + "A级景区");
        } else {
            textLevel.setVisibility(View.GONE);
        }
        textTag.setText(ywTravelScenic.getLabel());

        textTime.setText(ywTravelScenic.getStartTime() + "-" + ywTravelScenic.getEndTime() + "开放");

        String current = DateUtils.format(new Date(), "HH:mm");

        // Open state compares HH:mm text lexicographically, which follows time order for
        // zero-padded values. At 09:30 with hours 08:00-17:30, isStart is positive and isEnd
        // negative, so the spot shows as open. Both ends count as open.
        int isStart = current.compareTo(ywTravelScenic.getStartTime());
        int isEnd = current.compareTo(ywTravelScenic.getEndTime());
        if (isStart >= 0 && isEnd <= 0) {
            //开园中
            textState.setText("开园中");
            textState.setTextColor(Color.parseColor("#46b8ab"));
        } else {
            //闭园
            textState.setText("闭园中");
            textState.setTextColor(getMyColor(R.color.textTitleColor));
        }

        textAddress.setText(ywTravelScenic.getAddress());

        baseTitleName.setText("景点详情");

        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setDelayTime(5000);
        // The banner has no built-in indicator and changes page every 5000 ms. The textPage
        // counter, updated by initListener, shows the position instead.
        bannerView.setBannerStyle(BannerConfig.NOT_INDICATOR);


        //门票信息
        ticketsAdapter = new RecyclerAdapter<YwTravelScenicPriceClass>(mActivity, ticketsList, R.layout.tickets_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwTravelScenicPriceClass item, int position) {
                holder.setText(R.id.text_title, item.getPriceClass());


                List<YwTravelScenicPriceDetail> detailList = item.getDetailList();


                RecyclerView recycler_view = (RecyclerView) holder.getView(R.id.recycler_view);
                RecyclerAdapter<YwTravelScenicPriceDetail> recyclerAdapter = new RecyclerAdapter<YwTravelScenicPriceDetail>(mActivity, detailList, R.layout.tickets_type_item_layout) {
                    @Override
                    protected void convert(ViewHolder holder, YwTravelScenicPriceDetail item, int position) {
                        holder.setText(R.id.text_item_name, item.getPriceName());
                        holder.setText(R.id.text_price, item.getPriceAmount());

                    }
                };

                recycler_view.setAdapter(recyclerAdapter);
                recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));

            }
        };

        recyclerViewMoney.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewMoney.setAdapter(ticketsAdapter);
        // Nested scrolling is turned off for this list, and for the comment list below, so neither
        // takes part in nested scroll dispatch.
        recyclerViewMoney.setNestedScrollingEnabled(false);


        commentAdapter = new RecyclerAdapter<YwTravelScenicComment>(mActivity, commentList, R.layout.shahe_comment_item_layout) {

            @Override
            protected void convert(ViewHolder holder, final YwTravelScenicComment item, int position) {

                holder.setImageUrl(mActivity, R.id.iv_user_icon, item.getCreateByAvatar());

                holder.setText(R.id.tv_user_name, item.getCreateByName());

                holder.setText(R.id.tv_comment_time, item.getCreateTime());

                holder.setText(R.id.tv_comment_content, item.getComment());

                GridView gridView = holder.getView(R.id.grid_view);

                // Image list for this row only. It is shared by the grid adapter and the click
                // listener below, which is why it is final.
                final List<String> strings = new ArrayList<>();
                if (StringUtlis.isEmpty(item.getCommentImgUrl())) {
                    gridView.setVisibility(View.GONE);
                } else {
                    // Comment images arrive as one comma-separated string, and each piece becomes
                    // a grid cell in order. An empty string hides the grid and leaves the list
                    // empty.
                    String[] split = item.getCommentImgUrl().split(",");
                    for (String s : split) {
                        strings.add(s);
                    }
                    gridView.setVisibility(View.VISIBLE);
                }


                UniversalAdapter<String> mAdapter = new UniversalAdapter<String>(mActivity, strings, R.layout.sh_comment_image_item_layout) {

                    @Override
                    public void convert(UniversalViewHolder holder, int position, String item) {
                        ImageView iv_item = holder.getView(R.id.iv_item);
                        ImageLoader.loadThumbnailImageUrl(mActivity, item, iv_item);
                    }
                };

                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, PreviewImgActivity.class);

                        // The preview screen gets the tapped URL plus the whole list. The cast
                        // holds because strings is created as an ArrayList above.
                        intent.putExtra("checkedImg", strings.get(position));

                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) strings);

                        startActivity(intent);
                    }
                });
            }
        };

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewComment.setAdapter(commentAdapter);
        recyclerViewComment.setNestedScrollingEnabled(false);


        chooseMapWindow = new ChooseMapWindow(mActivity);
        // Location is set once here. The navigation tap only checks the longitude before showing
        // the window.
        chooseMapWindow.setLocation(ywTravelScenic.getMapLat(),
                ywTravelScenic.getMapLon(), ywTravelScenic.getAddress());

    }

    private void initData() {
        // Banner images come from the intent object right away, while ticket prices arrive later
        // through the callback in getDetail.
        getHomeData();
        getDetail();
    }


    private void initListener() {
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 0 of three images reads 1/3.
                textPage.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取门票信息
     */
    private void getDetail() {

        String id = ywTravelScenic.getId();
        String url = "https://api.scenic-travel.example/jeecg-boot/travel/ywTravelScenic/queryForUserById?id=" + id;
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject result = body.optJSONObject("result");


                // priceList is taken as raw JSON text and parsed by fastjson into price classes.
                // Each class carries its own detail list for the nested rows.
                String priceList = result.optString("priceList");
                // An empty priceList leaves the current tickets untouched. The adapter is notified
                // either way.
                if (!StringUtlis.isEmpty(priceList)) {
                    ticketsList.clear();
                    ticketsList.addAll(JSON.parseArray(priceList, YwTravelScenicPriceClass.class));

                }
                ticketsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request e, int type, Exception error) {
                Log.e("", "");
            }
        });

    }

    /**
     * 获取评论信息
     */
    private void getCommentData() {

        Map<String, String> map = new HashMap<>();
        map.put("travelScenicId", ywTravelScenic.getId());
        // Only the first page of up to 10 comments is requested for this screen.
        map.put("pageNo", "1");
        map.put("pageSize", "10");


        String url = "https://api.scenic-travel.example/jeecg-boot/travel/ywTravelScenicComment/list" + StringUtlis.joinParams(map);

        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                JSONObject result = body.optJSONObject("result");
                String records = result.optString("records");
                List<YwTravelScenicComment> travelNews = JSON.parseArray(records, YwTravelScenicComment.class);


                // Each successful load replaces the whole list, so repeated onResume calls do not
                // stack duplicate comments.
                commentList.clear();
                commentList.addAll(travelNews);
                commentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Request e, int type, Exception error) {
                Log.e("", "");
            }
        });


    }


    /**
     * 获取景点图片
     */
    private void getHomeData() {
        // Cleared first so that a repeated call does not append to the earlier URLs.
        imageList.clear();

        // An empty string still splits into one element, so the banner and counter then hold one
        // entry. A spot without an image string shows no banner images.
        String multImgUrl = ywTravelScenic.getMultImgUrl();
        String[] strings = multImgUrl == null ? null : multImgUrl.split(",");
        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                // Each piece is passed through handleImagePath, then through
                // handleThumbnailImagePath with 1000 by 1000, before it goes into the banner list.
                String s = ImageLoader.handleImagePath(string);
                String s1 = ImageLoader.handleThumbnailImagePath(s, 1000, 1000);
                imageList.add(s1);
            }

            bannerView.setImages(imageList);
            bannerView.start();

        }

        // Set before any page change so the counter starts at 1. With no image string, imageList
        // stays empty and the text reads 1/0.
        textPage.setText("1/" + imageList.size());

    }


    /**
     * A single handler serves all eight clickable views and dispatches on the view id.
     */
    @OnClick({R.id.base_title_icon, R.id.text_to_comment, R.id.linear_vr, R.id.linear_look_detail, R.id.iv_look_img, R.id.linear_look_more_comment, R.id.linear_mp3, R.id.linear_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;

            case R.id.text_to_comment:
                toComment();
                break;

            case R.id.linear_vr:
                lookVR();
                break;

            case R.id.linear_look_detail:
                lookDetail();
                break;

            case R.id.iv_look_img:
                lookMoreImg();
                break;

            case R.id.linear_look_more_comment:
                lookMoreComment();
                break;

            case R.id.linear_mp3:
                lookMP3();
                break;

            case R.id.linear_navigation:

                // Only the longitude is checked. An empty value shows a toast instead of the map
                // chooser window.
                String mapLon = ywTravelScenic.getMapLon();

                if (StringUtlis.isEmpty(mapLon)) {
                    showToast("本景区无位置信息");
                } else {
                    chooseMapWindow.showWindow(view);
                }


                break;
        }
    }

    /**
     * 查看景区详细信息
     */
    private void lookDetail() {
        Intent intent = new Intent(mActivity, AttractionsInfoActivity.class);
        // Passes the spot's text content and a fixed title rather than the whole spot object.
        intent.putExtra("content", ywTravelScenic.getContext());
        intent.putExtra("title", "景区信息");
        startActivity(intent);
    }


    /**
     * 查看更多评论
     */
    private void lookMoreComment() {
        Intent intent = new Intent(mActivity, AttractionsCommentsActivity.class);
        // The comment, image, audio and VR screens receive the whole serializable spot under
        // "data", while toComment passes only its id as travelScenicId.
        intent.putExtra("data", ywTravelScenic);

        startActivity(intent);
    }

    /**
     * 评论
     */
    private void toComment() {
        Intent intent = new Intent(mActivity, AddCommentsActivity.class);
        intent.putExtra("travelScenicId", ywTravelScenic.getId());
        startActivity(intent);
    }

    /**
     * 查看更多图片
     */
    private void lookMoreImg() {
        Intent intent = new Intent(mActivity, AttractionsImageDetailActivity.class);
        intent.putExtra("data", ywTravelScenic);

        startActivity(intent);
    }

    /**
     * mp3
     */
    private void lookMP3() {
        Intent intent = new Intent(mActivity, AudioToursActivity.class);
        intent.putExtra("data", ywTravelScenic);

        startActivity(intent);
    }

    /**
     * vr
     */
    private void lookVR() {
        Intent intent = new Intent(mActivity, AttractionsVrActivity.class);
        intent.putExtra("data", ywTravelScenic);
        startActivity(intent);
    }


}
