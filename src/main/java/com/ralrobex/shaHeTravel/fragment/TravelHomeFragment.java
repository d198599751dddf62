/*
 * Builds the home screen of the travel section: a title bar, four shortcut tiles, a countdown to
 * the stored start date, and two six-item lists loaded over HTTP. onCreateView binds the views,
 * then initView sets up both adapters and the countdown, initData starts the two requests, and
 * initListener attaches item clicks. Each request callback refills the list that its adapter
 * displays, and each item click reads back from that same list by position. Tile clicks either
 * open another activity or ask the host TravelMainActivity to switch pages.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralrobex.shaHeTravel.activity.AttractionsInfoActivity;
import com.ralrobex.shaHeTravel.activity.HotArticleActivity;
import com.ralrobex.shaHeTravel.activity.HotArticleDetailActivity;
import com.ralrobex.shaHeTravel.activity.HotMoreActivity;
import com.ralrobex.shaHeTravel.activity.InformationActivity;
import com.ralrobex.shaHeTravel.activity.TravelMainActivity;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.DateUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.tvstationproject.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class TravelHomeFragment extends BaseFragment {


    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.relative_wzsh)
    RelativeLayout relativeWzsh;
    @BindView(R.id.relative_dhgk)
    RelativeLayout relativeDhgk;
    @BindView(R.id.relative_zhhw)
    RelativeLayout relativeZhhw;
    @BindView(R.id.relative_dhyc)
    RelativeLayout relativeDhyc;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.information_recyclerView)
    RecyclerView informationRecyclerView;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.text_bar)
    TextView textBar;
    Unbinder unbinder;


    /**
     * Holds the hot-column items for hotAdapter; getHotData refills it and the hot item-click
     * listener reads from it by position.
     */
    private List<NewsEntity> hotList = new ArrayList<>();
    private RecyclerAdapter<NewsEntity> hotAdapter;

    /**
     * Holds the news items for informationAdapter; getInformationData refills it and the news
     * item-click listener reads from it by position.
     */
    private List<NewsEntity> informationList = new ArrayList<>();
    private RecyclerAdapter<NewsEntity> informationAdapter;


    /**
     * Sets an empty arguments Bundle, so the fragment reads nothing from its arguments.
     */
    public static TravelHomeFragment newInstance() {
        Bundle args = new Bundle();
        TravelHomeFragment fragment = new TravelHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_home, container, false);
        // Binding has to come before initView, which writes to the bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        // initListener must run after initView because it attaches to adapters created there;
        // initData only starts the requests, and their results arrive later through callbacks.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        baseTitleName.setText("首页");

        // Hot rows show only the cover image and the title.
        hotAdapter = new RecyclerAdapter<NewsEntity>(mActivity, hotList, R.layout.hot_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_news_big_icon, StringUtlis.getNewsImg(entity));
                holder.setText(R.id.info_name, entity.getTitle());
            }
        };
        hotRecyclerView.setAdapter(hotAdapter);
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));


        // News rows also show view, comment and like counts, publish time, author and the like
        // state.
        informationAdapter = new RecyclerAdapter<NewsEntity>(mActivity, informationList, R.layout.information_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_news_big_icon, StringUtlis.getNewsImg(entity));
                holder.setText(R.id.info_name, entity.getTitle());
                holder.setText(R.id.text_look_count, entity.getHitcount().toString());
                // Appending an empty string turns the comment count into text.
                holder.setText(R.id.tv_comment_count, entity.getCommentNum() + "");
                holder.setText(R.id.tv_like_count, entity.getLikeNum().toString());
                holder.setText(R.id.tv_send_time, entity.getPublishedTime());
                holder.setText(R.id.tv_user_name, entity.getCreateusername());
                // An isLike value of 0 shows the unliked icon; any other value shows the liked
                // icon.
                if(entity.getIsLike() == 0){
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_lf_like_false);
                }else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_lf_like_true);
                }
            }
        };
        informationRecyclerView.setAdapter(informationAdapter);
        informationRecyclerView.setNestedScrollingEnabled(false);
        informationRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The start date comes from the stored travel info, is parsed as yyyy-MM-dd and compared
        // with the current time; a result of 12 shows "12", while 0 or less shows the opened label
        // and hides the texts on either side of the count.
        String startDate = SpUtils.getYwTravelInfo(mActivity).getStartDate();
        int res = DateUtils.differentDays(new Date(), DateUtils.formatDate(startDate, "yyyy-MM-dd"));
        if (res > 0) {
            textCount.setText(String.valueOf(res));
        } else {
            textCount.setText("已开幕");
            textLeft.setVisibility(View.GONE);
            textRight.setVisibility(View.GONE);
        }

        // Sizing textBar to the status bar height keeps the content below it clear of the status
        // bar.
        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        textBar.setHeight(statusBarHeight);

    }

    private void initData() {
        getHotData();
        getInformationData();
    }

    /**
     * Requests page 1 with six items for the stored travel id; the params map goes through
     * joinParams and is appended to the URL.
     */
    private void getHotData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "6");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.portal.example/jeecg-boot/travelNewsCloumn/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The records array is read as a string from result.records and parsed into
                // NewsEntity objects.
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                // The list is cleared and refilled in place, so the list object given to the
                // adapter constructor is never swapped out; notifyDataSetChanged then redraws
                // every row.
                hotList.clear();
                hotList.addAll(records);
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int errorType, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Same page and size as getHotData, but for the news endpoint; the result fills
     * informationList.
     */
    private void getInformationData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "6");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.portal.example/jeecg-boot/travelNews/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                informationList.clear();
                informationList.addAll(records);
                informationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int errorType, Exception e) {
                Log.e("", "");
            }
        });
    }

    private void initListener() {
        // A hot item opens the column screen and passes the entity id as columnId.
        hotAdapter.setOnItemClickListener((view, position) -> {
            NewsEntity newsEntity = hotList.get(position);
            Intent intent = new Intent(mActivity, HotArticleActivity.class);
            intent.putExtra("columnId", newsEntity.getId());
            startActivity(intent);
        });

        // A news item opens the article detail screen and passes the entity id as newsId.
        informationAdapter.setOnItemClickListener((view, position) -> {
            NewsEntity newsEntity = informationList.get(position);
            Intent intent = new Intent(mActivity, HotArticleDetailActivity.class);
            intent.putExtra("newsId", newsEntity.getId());
            startActivity(intent);
        });
    }






    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null, so no code may touch them until
        // onCreateView binds them again.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * All seven bound click sources are routed here and told apart by view id; ids not listed here
     * fall through to default and do nothing.
     */
    @OnClick({R.id.base_title_icon, R.id.relative_wzsh, R.id.relative_dhgk, R.id.relative_zhhw, R.id.relative_dhyc
            , R.id.linear_more_hot, R.id.linear_more_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                // The back icon closes the whole host activity, not just this fragment.
                mActivity.finish();
                break;
            case R.id.relative_wzsh:
                //文旅沙河
                toAttractions();
                break;
            case R.id.relative_dhgk:
                //大会概况
                lookDetail();
                break;
            case R.id.relative_zhhw:
                //智慧会务
                toLive();
                break;
            case R.id.relative_dhyc:
                //大会议程
                lookAgenda();
                break;
            case R.id.linear_more_hot:
                //更多热门推荐
                startActivity(new Intent(mActivity, HotMoreActivity.class));
                break;
            case R.id.linear_more_information:
                //更多文旅资讯
                startActivity(new Intent(mActivity, InformationActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 查看大会概况
     */
    private void lookDetail() {
        // Passes the isGk flag and a title but no url, unlike the agenda and vote screens, which
        // pass a page url.
        Intent intent = new Intent(mActivity, AttractionsInfoActivity.class);
        intent.putExtra("isGk", true);
        intent.putExtra("title", "大会概况");
        startActivity(intent);
    }

    /**
     * 查看大会议程
     */
    private void lookAgenda() {
        Intent intent = new Intent(mActivity, AttractionsInfoActivity.class);
        intent.putExtra("url", "https://www.portal.example/travelMeeting/meeting-agenda.html");
        intent.putExtra("title", "大会议程");
        startActivity(intent);
    }

    /**
     * 查看网上投票
     */
    private void lookVote() {
        // Opens the same screen with the vote page url, under the same title that the
        // smart-meeting tile uses.
        Intent intent = new Intent(mActivity, AttractionsInfoActivity.class);
        intent.putExtra("url", "https://www.portal.example/travelMeeting/meeting-vote.html");
        intent.putExtra("title", "智慧会务");
        startActivity(intent);
    }

    /**
     * 文旅沙河
     */
    private void toAttractions() {
        // Acts only when the host is TravelMainActivity; under any other host the tile click does
        // nothing.
        if (mActivity instanceof TravelMainActivity) {
            ((TravelMainActivity) mActivity).selectorAttractions();
        }
    }

    /**
     * Asks the host to select its live page, with the same host check as toAttractions.
     */
    private void toLive(){
        if(mActivity instanceof TravelMainActivity){
            ((TravelMainActivity) mActivity).selectorLive();
        }
    }
}
