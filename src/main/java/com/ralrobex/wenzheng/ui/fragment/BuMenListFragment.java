/*
 * Lists departments from a paged server query, filtered by a keyword, in a pull-to-refresh list;
 * tapping a row opens BuMenWZActivity with that department. onCreateView binds the views, builds
 * the adapter over mList, starts a refresh and attaches the listeners. The refresh listener sets
 * page and calls initData, which requests that page and, on success, clears mList for page 1
 * before appending the parsed records. The search button copies the input into keyWord and starts
 * a refresh, so a new keyword only takes effect with the next request. Failures stop the refresh
 * or load-more animation.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.wenzheng.model.BuMenEntity;
import com.ralrobex.wenzheng.ui.activity.BuMenWZActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class BuMenListFragment extends BaseFragment {

    @BindView(R.id.et_input_keyword)
    EditText etInputKeyword;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    private RecyclerAdapter<BuMenEntity> mAdapter;
    private List<BuMenEntity> mList = new ArrayList<>();
    /**
     * Package-private so BuMenListRefreshListener can set it to 1 or increment it before calling
     * initData.
     */
    int page = 1;
    /**
     * Sent as the name filter; it changes only when the search button is tapped.
     */
    private String keyWord = "";

    public BuMenListFragment() {
        // Required empty public constructor
    }

    public static BuMenListFragment newInstance() {
        Bundle args = new Bundle();
        BuMenListFragment fragment = new BuMenListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bu_men_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();
        initListener();
        return view;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, BuMenWZActivity.class);
                // The entity travels in the intent as Serializable, so BuMenEntity must implement
                // Serializable or this cast fails.
                intent.putExtra("data", (Serializable) mList.get(position));
                startActivity(intent);
            }
        });
        // Refresh and load-more are both handed to a separate listener that drives page and
        // initData on this fragment.
        trlView.setOnRefreshListener(new BuMenListRefreshListener(this));
    }

    /**
     * 初始化数据
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        // With pageSize 10000, a single request returns up to 10000 records.
        params.put("pageNo", "" + page);
        params.put("pageSize", "10000");//每页条数固定为10000
        params.put("name", keyWord);
        // joinParams, from the base class, turns the map into the query string appended to the
        // list address.
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/askDepts/ywAskDepts/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                mAdapter.notifyDataSetChanged();
                // Page 1 replaces the list, so a new search drops the old rows, while later pages
                // append; trlView is checked because unbinding nulls it if the reply arrives after
                // the view is gone.
                if (page == 1) {
                    mList.clear();
                    if (trlView != null) trlView.finishRefreshing();
                } else if (trlView != null) {
                    trlView.finishLoadmore();
                }
                //转化为部门列表
                List<BuMenEntity> records = JSON.parseArray(recordsStr, BuMenEntity.class);
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int id, Exception e) {
                // A failed later page steps page back so the next load-more asks for it again, for
                // example a failed page 3 leaves page at 2 and the next load-more raises it to 3.
                if (page == 1) {
                    if (trlView != null) trlView.finishRefreshing();
                } else {
                    page--;
                    if (trlView != null) trlView.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        // The adapter wraps mList itself, so mList is changed in place with clear and addAll and
        // never replaced, or the adapter would stop seeing updates.
        mAdapter = new RecyclerAdapter<BuMenEntity>(mActivity, mList, R.layout.bu_men_item_layout) {
            @Override
            protected void convert(ViewHolder holder, BuMenEntity entity, int position) {
                ImageView iv_bu_men = (ImageView) holder.getView(R.id.iv_bu_men);
                // A department with no avatar gets the default icon; otherwise its avatar is
                // loaded from the URL.
                if (TextUtils.isEmpty(entity.getAvatar())) {
                    iv_bu_men.setImageResource(R.mipmap.icon_bu_men);
                } else {
                    ImageLoader.loadImageUrl(mActivity, entity.getAvatar(), iv_bu_men);
                }
                holder.setText(R.id.text_bu_men_name, entity.getName());
                holder.setText(R.id.text_su_qiu_count, "诉求主题：" + entity.getZongshu());
                holder.setText(R.id.text_yi_hui_fu_count, "已回复主题：" + entity.getHuifuzongshu());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callbacks test trlView for
        // null.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The keyword is read only here, so typing without tapping search leaves the query
        // unchanged.
        keyWord = etInputKeyword.getText().toString();
        trlView.startRefresh();
    }
}
