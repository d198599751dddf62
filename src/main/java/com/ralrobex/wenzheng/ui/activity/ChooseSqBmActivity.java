/*
 * Fetches a department list from a remote endpoint, tags each entry with the initial of its pinyin
 * spelling, sorts it, and lets the user pick one from a RecyclerView to return as the activity
 * result. onCreate must call initView before initListener, because initView creates mAdapter and
 * the pinyin helpers that the listeners and sorting use. The request callback fills dataList and
 * calls updateList. updateList builds the sorted baseSourceDataList and copies it into
 * sourceDataList, which is the list the adapter displays. searchData later refilters
 * sourceDataList from baseSourceDataList, and the side bar scrolls to the first item under a
 * touched letter.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.wenzheng.model.BuMenEntity;
import com.ralrobex.wenzheng.ui.adapter.BuMenAdapter;
import com.ralrobex.wenzheng.ui.view.SideBar;
import com.ralrobex.wenzheng.utils.CharacterParser;
import com.ralrobex.wenzheng.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ChooseSqBmActivity extends BaseActivity {

    @BindView(R.id.et_input_keyword)
    EditText etInputKeyword;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.edit_keyword)
    EditText editKeyword;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;

    private BuMenAdapter mAdapter;
    /**
     * Raw records parsed from the last response, before letter tagging and sorting.
     */
    private List<BuMenEntity> dataList = new ArrayList<>();
    /**
     * The list object handed to the adapter, so it is always cleared and refilled in place and
     * never reassigned; item positions index into it.
     */
    private List<BuMenEntity> sourceDataList = new ArrayList<>();
    /**
     * Full sorted set that every keyword search filters from, so searches never shrink the data
     * permanently.
     */
    private List<BuMenEntity> baseSourceDataList = new ArrayList<>();
    @BindView(R.id.dialog_text)
    TextView dialogText;

    private CharacterParser characterParser;
    @BindView(R.id.side_bar_view)
    SideBar sideBarView;
    // 根据拼音来排列RecyclerView里面的数据类
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sq_bm);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        sideBarView.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                //该字母首次出现的位置
                try {
                    // Looks up the first adapter position whose letter matches the touched letter;
                    // -1 means no item has that letter, so the list is not scrolled.
                    int position = mAdapter.getPositionForSection(s.charAt(0));

                    if (position != -1) {
                        recyclerView.scrollToPosition(position);
                    }
                }catch (Exception e){

                }

            }
        });

        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from sourceDataList, the same list the adapter shows, so a click on a
                // filtered result returns the right entity.
                BuMenEntity buMenEntity = sourceDataList.get(position);
                Intent intent = new Intent();
                // The entity travels in the Intent under the key "data", so BuMenEntity must be
                // Serializable or Parcelable for this overload to apply.
                intent.putExtra("data", buMenEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        // A page size of 10000 is meant to fetch every department in one request, since only page
        // 1 is ever asked for.
        params.put("pageSize", "10000");
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/askDepts/ywAskDepts/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject ev) {
                        // When the response has no "result" object, the current list stays as it
                        // is.
                        JSONObject result = ev.optJSONObject("result");
                        if (result == null) {
                            return;
                        }
                        String s = result.optString("records");
                        // The "records" field is read as a string and parsed by fastjson into
                        // entities.
                        List<BuMenEntity> mData = JSON.parseArray(s, BuMenEntity.class);
                        dataList.clear();
                        dataList.addAll(mData);
                        updateList(dataList);
                    }

                    @Override
                    public void onError(Request request, int code, Exception ev) {

                    }
                });
    }

    @OnClick({R.id.base_title_icon, R.id.text_search_bm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.text_search_bm:
                searchData();
                break;
        }
    }

    private void searchData() {
        sourceDataList.clear();
        String keyWord = etInputKeyword.getText().toString();
        // An empty keyword restores the full sorted list.
        if (StringUtlis.isEmpty(keyWord)) {
            sourceDataList.addAll(baseSourceDataList);
        } else {
            for (BuMenEntity buMenEntity : baseSourceDataList) {
                // Case-sensitive substring match on the name, keeping the sorted order of
                // baseSourceDataList.
                if (buMenEntity.getName().contains(keyWord)) {
                    sourceDataList.add(buMenEntity);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新列表
     */
    private void updateList(List<BuMenEntity> list) {
        baseSourceDataList.clear();
        if (list != null && list.size() > 0) {
            // filledData returns the same entity objects it is given, now with their letters set,
            // not copies.
            baseSourceDataList.addAll(filledData(list));
        }
        for (int i = 0; i < list.size(); i++) {
            baseSourceDataList.get(i).setName(list.get(i).getName());
        }
        // 根据a-z进行排序源数据
        Collections.sort(baseSourceDataList, pinyinComparator);
        sourceDataList.clear();
        for (BuMenEntity buMenEntity : baseSourceDataList) {
            sourceDataList.add(buMenEntity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 为RecyclerView填充数据
     */

    private List<BuMenEntity> filledData(List<BuMenEntity> list) {
        List<BuMenEntity> mCityBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BuMenEntity friendModel = list.get(i);


            // 汉字转换成拼音
            String sortString = characterParser.getSpelling(list.get(i).getName())
                    .substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                friendModel.setLetters(sortString.toUpperCase());
            } else {
                friendModel.setLetters("#");
            }
            mCityBeanList.add(friendModel);
        }
        return mCityBeanList;
    }


    private void initView() {
        baseTitleName.setText("诉求部门");
        // The adapter is bound to sourceDataList once here, and later updates only mutate that
        // list and call notifyDataSetChanged.
        mAdapter = new BuMenAdapter(mActivity, sourceDataList, R.layout.text_item_layout);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = PinyinComparator.getInstance();
        // The side bar shows the letter being touched in dialogText.
        sideBarView.setTextView(dialogText);
    }
}
