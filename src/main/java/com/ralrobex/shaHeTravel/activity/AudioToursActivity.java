/*
 * Lists the points of one scenic area passed in through the intent, with a header showing the
 * area's name and first image, a text filter, and navigation to AudioDetailActivity. initData
 * fetches all points for the area's id over HTTP and fills two lists: baseList, the full copy, and
 * mList, the list the adapter shows. Typing rebuilds mList from baseList by name substring, and
 * clearing the text restores it. Item clicks read from mList, so positions match the filtered
 * rows. The look_main button converts the area itself into a point through JSON so the same detail
 * screen can show it.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPoint;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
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

public class AudioToursActivity extends BaseActivity {


    @BindView(R.id.base_title_name)
    TextView baseTitleName;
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
    @BindView(R.id.text_item_name)
    TextView textItemName;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.iv_news_big_icon)
    ImageView ivNewsBigIcon;
    /**
     * Set in initView from the "data" extra; initData reads its id, so initView must run first.
     */
    private YwTravelScenic ywTravelScenic;
    /**
     * Unfiltered points from the last successful fetch; the filter always rebuilds from this list,
     * never from mList.
     */
    private List<YwTravelScenicPoint> baseList = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is only ever changed in place (clear and addAll),
     * followed by notifyDataSetChanged.
     */
    private List<YwTravelScenicPoint> mList = new ArrayList<>();
    private RecyclerAdapter<YwTravelScenicPoint> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_tours);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        ywTravelScenic = (YwTravelScenic) getIntent().getSerializableExtra("data");
        baseTitleName.setText("语音导览");
        mAdapter = new RecyclerAdapter<YwTravelScenicPoint>(mActivity, mList, R.layout.audio_tours_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwTravelScenicPoint ywTravelScenic, int i) {
                holder.setText(R.id.text_item_name, ywTravelScenic.getName());
                try {
                    // A null image string throws here and falls through to the placeholder;
                    // otherwise the first comma-separated URL is used, so "a.jpg,b.jpg" shows
                    // a.jpg.
                    String[] split = ywTravelScenic.getMultImgUrl().split(",");
                    holder.setImageUrl(mActivity, R.id.iv_news_big_icon, split[0]);
                } catch (Exception e) {
                    holder.setImageResource(R.id.iv_news_big_icon, R.mipmap.ic_placeholder);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        try {
            // The name is set before the split, so it still appears when the image string is null
            // and the catch is taken.
            textItemName.setText(ywTravelScenic.getName());
            String[] split = ywTravelScenic.getMultImgUrl().split(",");
            ImageLoader.loadImageUrl(mActivity, split[0], ivNewsBigIcon);
        } catch (Exception e) {
            // header is left as is when the scenic data has no usable image
        }
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The area's id is the only query parameter; the result of joinParams over this map is
        // appended to the endpoint.
        params.put("travelScenicId", ywTravelScenic.getId());
        String url = "https://travel-api.example/jeecg-boot/travel/ywTravelScenicPoint/allList" + joinParams(
                params);
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The "result" field holds a JSON array, which fastjson parses into points.
                String result = json.optString("result");
                List<YwTravelScenicPoint> ywTravelScenicList = JSON.parseArray(result, YwTravelScenicPoint.class);
                // Both lists are replaced rather than appended to, so a repeated fetch does not
                // duplicate rows.
                baseList.clear();
                mList.clear();
                baseList.addAll(ywTravelScenicList);
                mList.addAll(ywTravelScenicList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure, only a log call runs and both lists keep their previous contents.
                Log.e("", "");
            }
        });

    }

    private void initListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Non-empty text filters the list and shows the clear icon; empty text hides the
                // icon and restores every fetched point.
                if (!StringUtlis.isEmpty(s)) {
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
        // The position comes from the adapter, which is backed by mList, so it indexes the
        // filtered list, not baseList.
        mAdapter.setOnItemClickListener((view, i) -> {
            Intent intent = new Intent(mActivity, AudioDetailActivity.class);
            intent.putExtra("data", mList.get(i));
            startActivity(intent);
        });
    }

    @OnClick({R.id.base_title_icon, R.id.iv_clear_content, R.id.look_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.iv_clear_content:
                // Setting "" triggers afterTextChanged, which takes the empty branch and restores
                // the full list.
                editContent.setText("");
                break;
            case R.id.look_main:
                lookMainAudio();
                break;
        }
    }

    private void lookMainAudio() {
        // The round trip through JSON copies only fields whose names also exist in
        // YwTravelScenicPoint; fields without a match are not carried over.
        String jsonString = JSON.toJSONString(ywTravelScenic);
        YwTravelScenicPoint ywTravelScenicPoint = JSON.parseObject(jsonString, YwTravelScenicPoint.class);
        Intent intent = new Intent(mActivity, AudioDetailActivity.class);
        intent.putExtra("data", ywTravelScenicPoint);
        startActivity(intent);
    }

    /**
     * Case-sensitive substring match on each name: "Gate" matches "North Gate" but not "north
     * gate". It reads the EditText itself, which holds the same text the watcher just received.
     */
    private void search() {
        String title = editContent.getText().toString();
        mList.clear();
        for (YwTravelScenicPoint ywTravelScenicPoint : baseList) {
            if (ywTravelScenicPoint.getName().contains(title)) {
                mList.add(ywTravelScenicPoint);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
