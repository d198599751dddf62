/*
 * Shows a paged, pull-to-refresh list of scenic spots for the stored travel id, each row with
 * rating stars, price, latest comment, level and distance from the device. Startup order matters:
 * initView starts location, and the location listener set in initListener starts a refresh. That
 * refresh resets page to 1 and calls getData. Load-more increments page and appends, while
 * refreshData re-fetches every loaded page in one request when the fragment resumes again. mList
 * is shared by the adapter, both loaders and the click handler, and each change to it is followed
 * by notifyDataSetChanged.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.shaHeTravel.activity.AttractionsDetailActivity;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicList;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.LocationUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.tvstationproject.utils.SystemUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AttractionsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    private RecyclerAdapter<YwTravelScenicList> mAdapter;
    /**
     * Backing list handed to the adapter; it is mutated in place, never replaced, so the adapter
     * keeps seeing the same instance.
     */
    private List<YwTravelScenicList> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested; load-more raises it before fetching and a
     * failed load-more lowers it again.
     */
    int page = 1;

    @BindView(R.id.text_bar)
    TextView textBar;
    private Unbinder unbinder;
    private LocationUtils locationUtils;
    private AMapLocation mLocation;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    /**
     * Rows per page; getData sends the same value as the literal "20", and refreshData multiplies
     * it by page.
     */
    private final int pageSize = 20;
    /**
     * Lets onResume skip the first resume, because the location callback starts the initial load.
     */
    private boolean isFirst = true;

    public AttractionsFragment() {
    }

    public static AttractionsFragment newInstance() {
        // The bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();

        AttractionsFragment fragment = new AttractionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attractions, container, false);
        // Views must be bound before initView, which configures them, and initListener must follow
        // initView because it uses mAdapter and locationUtils created there.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume is covered by the refresh started after locating
        if (isFirst) {
            isFirst = false;
        } else {
            refreshData();
        }
    }

    private void initView() {
        baseTitleName.setText("玩转沙河");
        // Rows are drawn from mList using the attractions item layout; convert fills one row per
        // call.
        mAdapter = new RecyclerAdapter<YwTravelScenicList>(mActivity, mList, R.layout.attractions_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwTravelScenicList entity, int position) {
                YwTravelScenic travelScenic = entity.getTravelScenic();
                TextView text_no = holder.getView(R.id.text_no);
                TextView text_user_content = holder.getView(R.id.text_user_content);
                TextView text_level = holder.getView(R.id.text_level);
                ImageView iv_news_big_icon = holder.getView(R.id.iv_news_big_icon);
                RatingBar rating_bar = holder.getView(R.id.rating_bar);
                holder.setText(R.id.text_jd_name, travelScenic.getName());
                holder.setText(R.id.text_jd_label, travelScenic.getLabel());
                holder.setText(R.id.text_jd_comment_count, travelScenic.getCommentNum() + "条点评");
                holder.setText(R.id.text_price, entity.getTravelScenic().getPriceLowest().toString());

                // one star per 20 points of popularity, capped at five
                Integer hotCentent = entity.getHotCentent();
                // Integer division gives one star per 20 points plus one, so a score of 45 yields
                // 45 / 20 + 1 = 3, and 80 or more yields at least 5, which is capped below.
                int count = hotCentent / 20 + 1;

                if (count >= 5) {
                    rating_bar.setRating(5);
                    holder.setText(R.id.text_rating_count, "5" + "分");
                } else {
                    rating_bar.setRating(count);
                    holder.setText(R.id.text_rating_count, count + "分");
                }
                // Rows without a latest comment hide the comment line so recycled views do not
                // show an earlier row's text.
                if (entity.getLastComment() != null) {
                    text_user_content.setVisibility(View.VISIBLE);
                    text_user_content.setText(entity.getLastComment().getCreateByName() + " : " + entity.getLastComment().getComment());
                } else {
                    text_user_content.setVisibility(View.GONE);
                }
                if (!StringUtlis.isEmpty(travelScenic.getLevel())) {
                    text_level.setVisibility(View.VISIBLE);
                    // The badge shows the length of the level string, so a four-character level is
                    // shown as 4.
                    text_level.setText(travelScenic.getLevel().length() + "A级景区");
                } else {
                    text_level.setVisibility(View.GONE);
                }
                try {
                    // Only the first comma-separated URL is loaded; a null URL throws on split and
                    // falls into the placeholder branch.
                    String[] split = travelScenic.getMultImgUrl().split(",");
                    ImageLoader.loadThumbnailImageUrl(mActivity, split[0], iv_news_big_icon, 500, 500);
                } catch (Exception e) {
                    holder.setImageResource(R.id.iv_news_big_icon, R.mipmap.ic_placeholder);
                }

                // The first three positions get a numbered badge with its own background; all
                // later rows hide it so a recycled view does not keep a stale badge.
                if (position <= 2) {
                    text_no.setVisibility(View.VISIBLE);
                    switch (position) {
                        case 0:
                            text_no.setText("TOP 1");
                            text_no.setBackground(getResources().getDrawable(R.drawable.top_1_round_bg));
                            break;
                        case 1:
                            text_no.setText("TOP 2");
                            text_no.setBackground(getResources().getDrawable(R.drawable.top_2_round_bg));
                            break;
                        case 2:
                            text_no.setText("TOP 3");
                            text_no.setBackground(getResources().getDrawable(R.drawable.top_3_round_bg));
                            break;
                    }
                } else {
                    text_no.setVisibility(View.GONE);
                }
                int intValue;
                try {
                    // Unboxing a missing distance throws, which shows zero kilometres and returns
                    // early.
                    intValue = entity.getDistance();
                } catch (Exception e) {
                    holder.setText(R.id.text_jd_distance, "距我" + 0 + "km");
                    return;
                }
                // distance arrives in metres
                double v = intValue * 1.0 / 1000;
                try {
                    // Metres are converted to kilometres and rounded up to two decimals, so 1234 m
                    // becomes 1.234 and is shown as 1.24.
                    BigDecimal bigDecimal = BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_UP);
                    holder.setText(R.id.text_jd_distance, "距我" + bigDecimal + "km");
                } catch (Exception e) {
                    holder.setText(R.id.text_jd_distance, "距我" + 0 + "km");
                }
            }
        };
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        textBar.setHeight(statusBarHeight);
        // Location results arrive through the listener registered in initListener, which starts
        // the first refresh.
        locationUtils = LocationUtils.getInstance(mActivity);
        locationUtils.startLocation();
    }

    private void refreshData() {
        // Nothing has been loaded yet, so there is nothing to reload; the first load comes from
        // getData.
        if (mList.size() <= 0) {
            return;
        }
        // reload every page loaded so far in a single request
        int pageSize = page * this.pageSize;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pageSize);
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        // Coordinates are sent only once a location has been received; before that the request
        // omits them.
        if (mLocation != null) {
            params.put("lat", "" + mLocation.getLatitude());
            params.put("lon", "" + mLocation.getLongitude());
        }
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/travel/ywTravelScenic/queryPagelistForUser" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(org.json.JSONObject body) {
                String s = body.optJSONObject("result").optString("records");
                List<YwTravelScenicList> ywTravelScenicLists = JSON.parseArray(s, YwTravelScenicList.class);
                // The reload replaces the whole list rather than appending, since it already
                // covers every loaded page.
                mList.clear();
                mList.addAll(ywTravelScenicLists);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request e, int code, Exception error) {
                // A failed reload leaves the current list untouched.
                Log.e("", "");
            }
        });
    }

    /**
     * Loads the page numbered by page; page 1 replaces the list and ends the refresh animation,
     * later pages append and end the load-more animation.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        if (mLocation != null) {
            params.put("lat", "" + mLocation.getLatitude());
            params.put("lon", "" + mLocation.getLongitude());
        }
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/travel/ywTravelScenic/queryPagelistForUser" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(org.json.JSONObject body) {
                String s = body.optJSONObject("result").optString("records");
                List<YwTravelScenicList> ywTravelScenicLists = JSON.parseArray(s, YwTravelScenicList.class);
                // The refresh or load-more indicator must be finished in each path, otherwise the
                // layout stays in its loading state.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(ywTravelScenicLists);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request e, int code, Exception error) {
                // A failed load-more steps page back so the next load-more retries the same page
                // instead of skipping it.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });

    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh always restarts from the first page.
                page = 1;
                AttractionsFragment.this.getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page increment happens inside the delayed task, so page stays unchanged
                // until the request is actually sent 500 ms later.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        nullView.setOnNullViewClickListener(view -> {
            // The empty view hides itself and starts a refresh, which goes through onRefresh and
            // reloads page 1.
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            // The clicked position indexes mList directly, matching the adapter's row order.
            YwTravelScenicList ywTravelScenic = mList.get(position);

            Intent intent = new Intent(mActivity, AttractionsDetailActivity.class);
            // The detail screen receives the scenic object and the raw hot score, not the star
            // count computed for the row.
            intent.putExtra("data", ywTravelScenic.getTravelScenic());
            intent.putExtra("hotCentent", ywTravelScenic.getHotCentent());
            startActivity(intent);
        });
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onReceiveLocation(AMapLocation location) {
                mLocation = location;
                // Storing the location first makes the refresh it triggers include lat and lon.
                trlView.startRefresh();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                // This callback also starts a refresh, without coordinates since mLocation is not
                // set here.
                trlView.startRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location is stopped and the listener cleared before unbinding so no callback can reach
        // views whose fields are about to be nulled.
        locationUtils.stopLocation();
        locationUtils.setOnLocationListener(null);
        unbinder.unbind();
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        // The title's back icon closes the hosting activity, not just this fragment.
        mActivity.finish();
    }
}
