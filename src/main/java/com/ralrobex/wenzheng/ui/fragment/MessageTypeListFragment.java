/*
 * Shows a fixed local list of four message actions, each with a name and an icon, in a vertical
 * RecyclerView with dividers. onCreateView binds the views, creates the adapter in initView and
 * then fills the shared mList in initData. No network request or click handling takes place here.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ActionEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageTypeListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerAdapter<ActionEntity> mAdapter;
    private List<ActionEntity> mList = new ArrayList<>();

    public static MessageTypeListFragment newInstance() {
        Bundle args = new Bundle();
        MessageTypeListFragment fragment = new MessageTypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_type_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView has to run before initData, because initData calls notifyDataSetChanged on
        // mAdapter, which initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {

        // Each row sets the action's name as text and its icon as an image resource id.
        mAdapter = new RecyclerAdapter<ActionEntity>(mActivity, mList, R.layout.message_type_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionEntity actionEntity, int position) {
                holder.setText(R.id.action_name, actionEntity.getActionName());
                ImageView actionIcon = holder.getView(R.id.action_icon);
                actionIcon.setImageResource(actionEntity.getActionIcon());
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL,
                false));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // mList belongs to the fragment instance and is kept when the view is rebuilt, so clearing
        // it first keeps the list at four entries instead of adding duplicates.
        mList.clear();
        mList.add(new ActionEntity().setActionName("官方回复").setActionIcon(R.mipmap.icon_gf_comment));
        mList.add(new ActionEntity().setActionName("网友评论").setActionIcon(R.mipmap.icon_person_comment));
        mList.add(new ActionEntity().setActionName("点赞").setActionIcon(R.mipmap.icon_zan_comment));
        mList.add(new ActionEntity().setActionName("驳回").setActionIcon(R.mipmap.icon_bo_hui_comment));

        // The adapter already holds mList, so notifying it is enough to show the four new entries.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView when the view is torn down.
        unbinder.unbind();
    }

}
