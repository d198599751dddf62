/*
 * Shows the VR-capable points of one scenic spot as a searchable list and hands the chosen one
 * back to a listener. newInstance stores the spot in the arguments. onCreateView binds the views,
 * then initView reads the spot and builds the adapter, initData fetches the spot's points, and
 * initListener wires the search box and item taps. baseList keeps every fetched point that has a
 * VR file, while mList backs the adapter and is rebuilt from baseList on each search or clear.
 * Tapping an item, or the spot's own header row, calls the listener and pops the fragment.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPoint;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AttractionsVrListFragment extends BaseFragment {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    /**
     * Renders mList in place, so every change to mList must be followed by notifyDataSetChanged
     * for the screen to match.
     */
    private RecyclerAdapter<YwTravelScenicPoint> mAdapter;
    /**
     * Unfiltered set of VR points; search and the empty-text branch read it but never change it.
     */
    private List<YwTravelScenicPoint> baseList = new ArrayList<>();
    private List<YwTravelScenicPoint> mList = new ArrayList<>();

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.iv_clear_content)
    ImageView ivClearContent;

    /**
     * These four views form the header row for the scenic spot itself and reuse the ids of the
     * list item layout.
     */
    @BindView(R.id.iv_news_big_icon)
    ImageView ivNewsBigIcon;
    @BindView(R.id.text_item_name)
    TextView textItemName;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.linear_main)
    LinearLayout linearMain;

    /**
     * May be null, in which case a tap only pops the fragment.
     */
    private AttractionsVrListFragmentListener attractionsVrListFragmentListener;


    /**
     * The spot is stored under the "data" key, which initView reads back, so the fragment needs
     * these arguments before it is shown.
     */
    public static AttractionsVrListFragment newInstance(YwTravelScenic ywTravelScenic) {
        Bundle args = new Bundle();
        args.putSerializable("data", ywTravelScenic);
        AttractionsVrListFragment fragment = new AttractionsVrListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private YwTravelScenic ywTravelScenic;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView uses them, and initView runs first because it sets
        // ywTravelScenic and mAdapter, which initData and initListener depend on.
        View view = inflater.inflate(R.layout.activity_audio_tours, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners installed when the views were
        // bound.
        unbinder.unbind();
    }

    private void initView() {
        ywTravelScenic = (YwTravelScenic) getArguments().getSerializable("data");
        // The spot's own header row is hidden when the spot has no VR file url.
        if (StringUtlis.isEmpty(ywTravelScenic.getVrFileUrl())) {
            linearMain.setVisibility(View.GONE);
        }
        baseTitleName.setText("VR导览");
        imageRight.setImageResource(R.mipmap.icon_shahe_player);
        mAdapter = new RecyclerAdapter<YwTravelScenicPoint>(mActivity, mList, R.layout.audio_tours_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwTravelScenicPoint scenicPoint, int position) {
                holder.setText(R.id.text_item_name, scenicPoint.getName());
                try {
                    // multImgUrl is a comma-separated list and only its first entry is shown, e.g.
                    // "a.jpg,b.jpg" loads a.jpg; any exception, such as a null multImgUrl, falls
                    // back to the placeholder.
                    String[] split = scenicPoint.getMultImgUrl().split(",");
                    holder.setImageUrl(mActivity, R.id.iv_news_big_icon, split[0]);
                } catch (Exception e) {
                    holder.setImageResource(R.id.iv_news_big_icon, R.mipmap.ic_placeholder);
                }
                holder.setImageResource(R.id.image_right, R.mipmap.icon_shahe_player);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // Same first-image rule for the header; on an exception the remaining header views keep
        // their inflated content.
        try {
            textItemName.setText(ywTravelScenic.getName());
            String[] split = ywTravelScenic.getMultImgUrl().split(",");
            ImageLoader.loadImageUrl(mActivity, split[0], ivNewsBigIcon);
        } catch (Exception e) {
        }
    }

    private void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("travelScenicId", ywTravelScenic.getId());
        HttpUtils.getInstance().GET(
                mActivity, "https://travel-api.example/jeecg-boot/travel/ywTravelScenicPoint/allList" + joinParams(params)
                , new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // "result" is expected to hold a JSON array of points.
                        String result = body.optString("result");
                        // Both lists are emptied first so a reload replaces the old content
                        // instead of appending to it.
                        baseList.clear();
                        mList.clear();
                        List<YwTravelScenicPoint> records = new ArrayList<>();
                        records.addAll((JSON.parseArray(result, YwTravelScenicPoint.class)));
                        // Only points that have a VR file are listed
                        for (YwTravelScenicPoint scenicPoint : records) {
                            if (!StringUtlis.isEmpty(scenicPoint.getVrFileUrl())) {
                                mList.add(scenicPoint);
                                baseList.add(scenicPoint);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        // On failure both lists keep whatever they held before.
                        Log.e("", "");
                    }
                });
    }


    private void initListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters through search, which reads the box again; empty text
                // hides the clear icon and restores the full baseList.
                String str = s.toString();
                if (!StringUtlis.isEmpty(str)) {
                    ivClearContent.setVisibility(View.VISIBLE);
                    search();
                } else {
                    ivClearContent.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(baseList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // position indexes the filtered mList, so it always maps to the point currently on screen.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (attractionsVrListFragmentListener != null) {
                attractionsVrListFragmentListener.onClickData(mList.get(position));
            }
            popFragment();
        });
    }


    @OnClick({R.id.base_title_icon, R.id.look_main, R.id.iv_clear_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                popFragment();
                break;
            case R.id.look_main:
                lookMainAudio();
                break;
            case R.id.iv_clear_content:
                // Setting empty text fires afterTextChanged, which restores the full list.
                editContent.setText("");
                break;
        }
    }

    // Passes the scenic spot itself to the listener, converted to a point
    private void lookMainAudio() {
        // The JSON round trip copies the spot into a point type; only properties whose names match
        // in both classes carry over.
        String jsonString = JSON.toJSONString(ywTravelScenic);
        YwTravelScenicPoint scenicPoint = JSON.parseObject(jsonString, YwTravelScenicPoint.class);
        if (attractionsVrListFragmentListener != null) {
            attractionsVrListFragmentListener.onClickData(scenicPoint);
        }
        popFragment();
    }

    /**
     * Case-sensitive substring match against the unfiltered list, e.g. "ake" keeps a point named
     * "Lake" but "lake" does not.
     */
    private void search() {
        String s = editContent.getText().toString();
        mList.clear();
        for (YwTravelScenicPoint scenicPoint : baseList) {
            if (scenicPoint.getName().contains(s)) {
                mList.add(scenicPoint);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setAttractionsVrListFragmentListener(AttractionsVrListFragmentListener attractionsVrListFragmentListener) {
        this.attractionsVrListFragmentListener = attractionsVrListFragmentListener;
    }

    /**
     * Single callback that receives the chosen point, whether it came from the list or from the
     * spot's header row.
     */
    public interface AttractionsVrListFragmentListener {

        void onClickData(YwTravelScenicPoint scenicPoint);
    }
}
