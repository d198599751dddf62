/*
 * Shows a two-level goods category browser: root categories in a list on one side and the selected
 * root's child categories in a grid. initData loads all root types and then fetches the children
 * of the first one. Tapping a root row records its index in gruopIndex, restyles the list and
 * fetches that root's children. Each child response is applied only if its root is still the
 * selected one. Tapping a child opens the goods screen for that category.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.GoodsTypeBean;
import com.ralrobex.tvstationproject.ui.activity.store.GoodsActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class GoodsTypeFragment extends BaseFragment {


    /**
     * Set when views are bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.list_view)
    ListView listView;
    private UniversalAdapter<GoodsTypeBean> mAdapter;
    private UniversalAdapter<GoodsTypeBean> typeGroupAdapter;

    /**
     * Child categories of the selected root, backing the grid. It is cleared and refilled in place
     * by getChildType.
     */
    private List<GoodsTypeBean> mList = new ArrayList<>();
    /**
     * Root categories backing the list; gruopIndex indexes into it.
     */
    private List<GoodsTypeBean> typeGroupList = new ArrayList<>();

    public static GoodsTypeFragment newInstance() {

        Bundle args = new Bundle();

        GoodsTypeFragment fragment = new GoodsTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * Fetches root categories once per view creation, asking for page 1 with a page size of 10000
     * so one request returns them all.
     */
    private void initData() {
        {

            Map<String, String> params = new HashMap<>();
            params.put("pageNo", "" + 1);
            params.put("pageSize", "" + 10000);

            HttpUtils.getInstance().GET(mActivity, "https://shop-server.example/jeecg-boot/mall/mallGoodsType/rootList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {

                    JSONObject result = body.optJSONObject("result");
                    String records = result.optString("records");

                    // Cleared before parsing, so an empty or missing records value leaves the list
                    // empty after the notify below.
                    typeGroupList.clear();

                    if (!StringUtlis.isEmpty(records)) {
                        List<GoodsTypeBean> goodsTypeBeans = JSON.parseArray(records, GoodsTypeBean.class);
                        typeGroupList.addAll(goodsTypeBeans);

                        // Children of the first root are loaded right away, so the grid is filled
                        // without a tap.
                        if (!typeGroupList.isEmpty()) {
                            GoodsTypeBean goodsTypeBean = typeGroupList.get(0);
                            getChildType(goodsTypeBean);
                        }
                    }
                    typeGroupAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });

        }
    }

    /**
     * Loads the children of one root, identified by its id as typeParentId. Unlike the root list,
     * this response carries the array directly under result, not under records.
     */
    private void getChildType(GoodsTypeBean goodsTypeBean) {
        Map<String, String> params = new HashMap<>();
        params.put("typeParentId", goodsTypeBean.getId());

        HttpUtils.getInstance().GET(mActivity, "https://shop-server.example/jeecg-boot/mall/mallGoodsType/childList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                String jsonObject = body.optString("result");

                // Drops a response whose root is no longer selected, compared by reference. For
                // example, tapping root 1 and then root 2 quickly makes the late answer for root 1
                // fail this check, because typeGroupList.get(2) is a different bean. The size
                // check keeps get from going past the list.
                if (gruopIndex >= typeGroupList.size() || typeGroupList.get(gruopIndex) != goodsTypeBean) {
                    return;
                }

                // Cleared before refilling so the grid shows only the current root's children; an
                // empty result empties it.
                mList.clear();

                if (!StringUtlis.isEmpty(jsonObject)) {
                    List<GoodsTypeBean> goodsTypeBeans = JSON.parseArray(jsonObject, GoodsTypeBean.class);
                    mList.addAll(goodsTypeBeans);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }


    private void initView() {


        typeGroupAdapter = new UniversalAdapter<GoodsTypeBean>(mActivity, typeGroupList, R.layout.goods_group_type_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, GoodsTypeBean bean) {
                TextView textName = (TextView) holder.getView(R.id.text_name);
                textName.setText(bean.getTypeName());
                // Rows are styled by comparing their position with gruopIndex, so a notify after
                // changing the index is enough to move the highlight.
                if (gruopIndex == position) {
                    textName.setTextColor(getMyColor(R.color.colorPrimary));
                    textName.setBackgroundColor(getMyColor(R.color.backgroundColor));
                } else {
                    textName.setTextColor(getMyColor(R.color.textTitleColor));
                    textName.setBackgroundColor(getMyColor(R.color.white));
                }
            }
        };

        mAdapter = new UniversalAdapter<GoodsTypeBean>(mActivity, mList, R.layout.goods_type_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, GoodsTypeBean bean) {

                holder.setText(R.id.text_goods_type_name, bean.getTypeName());
                holder.setImageUrl(mActivity, R.id.iv_goods_type_icon, bean.getTypeImgUrl());
            }
        };
        listView.setAdapter(typeGroupAdapter);
        gridView.setAdapter(mAdapter);

    }

    /**
     * Index into typeGroupList of the selected root. It starts at 0, matching the first root that
     * initData fetches children for.
     */
    private int gruopIndex = 0;

    private void initListener() {
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position indexes mList directly, because the grid adapter shares that list.
            GoodsTypeBean goodsTypeBean = mList.get(i);
            Intent intent = new Intent(mActivity, GoodsActivity.class);
            intent.putExtra("data", goodsTypeBean);
            startActivity(intent);
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The index is stored before notifying, so convert sees the new selection. The
                // same index later lets getChildType accept only this root's response.
                gruopIndex = i;
                typeGroupAdapter.notifyDataSetChanged();
                GoodsTypeBean goodsTypeBean = typeGroupList.get(gruopIndex);
                getChildType(goodsTypeBean);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
