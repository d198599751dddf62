/*
 * A popup action sheet that shows a list of named, colored actions and a cancel button. setActions
 * replaces the whole list and refreshes it. The addAction overloads only append, so the caller
 * must call notifyDataSetChanged afterwards for the rows to appear. Tapping a row reports its name
 * and position to the listener and then dismisses the popup; cancel just dismisses it.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.ActionListEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnhanceActionWindow extends BaseWindow {

    private TextView tvCancel;
    private RecyclerView recyclerView;

    /**
     * Backs the adapter. Every method changes it in place rather than replacing it.
     */
    private List<ActionListEntity> mList = new ArrayList<>();
    private RecyclerAdapter<ActionListEntity> mAdapter;
    private EnhanceActionWindowListener enhanceActionWindowListener;

    public EnhanceActionWindow(Activity mActivity) {
        super(mActivity);
        initView();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> dismissWindow());
        // The popup is dismissed after a row tap whether or not a listener is set.
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (enhanceActionWindowListener != null) {
                    enhanceActionWindowListener.action(mList.get(position).getActionName(), position);
                }
                dismissWindow();
            }
        });
    }

    private void initView() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.enhance_action_layout, null);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        recyclerView = inflate.findViewById(R.id.recycler_view);

        mAdapter = new RecyclerAdapter<ActionListEntity>(mActivity, mList, R.layout.text_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ActionListEntity actionListEntity, int position) {
                // Each row is centered and drawn in its action's own text color.
                TextView tv_item_name = (TextView) holder.getView(R.id.tv_item_name);
                tv_item_name.setGravity(Gravity.CENTER);
                tv_item_name.setTextColor(actionListEntity.getActionColor());
                tv_item_name.setText(actionListEntity.getActionName());
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        initPopupWindow(inflate);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setActions(List<ActionListEntity> list) {
        // A null list is ignored and keeps the current actions, while an empty list clears them.
        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void addAction(String actionName) {
        // Uses the blue color resource as the default. getColor returns the resolved color value,
        // not the resource id.
        ActionListEntity actionListEntity = new ActionListEntity(actionName, mActivity.getResources().getColor(R.color.blue));
        mList.add(actionListEntity);
    }

    /**
     * actionColor must be a color value, because it goes straight to setTextColor.
     */
    public void addAction(String actionName, int actionColor) {
        ActionListEntity actionListEntity = new ActionListEntity(actionName, actionColor);
        mList.add(actionListEntity);
    }

    /**
     * Unlike addAction, this refreshes the adapter itself.
     */
    public void clearData() {
         mList.clear();
         notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * position is the row's index in mList at the time of the tap.
     */
    public interface EnhanceActionWindowListener {
        /**
         * 点击动作回调
         *
         * @param actionName
         */
        void action(String actionName, int position);
    }

    public void setEnhanceActionWindowListener(EnhanceActionWindowListener enhanceActionWindowListener) {
        this.enhanceActionWindowListener = enhanceActionWindowListener;
    }
}
