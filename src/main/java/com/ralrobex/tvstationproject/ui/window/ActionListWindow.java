/*
 * A bottom action sheet built from a list of text actions plus a cancel button. Each added action
 * becomes an ActionCellView whose tag holds its text. One shared click handler reads that tag,
 * reports it to the listener and closes the window. Cancel closes it without reporting.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.ui.view.ActionCellView;

public class ActionListWindow extends BaseWindow implements View.OnClickListener {
    private TextView tvCancel;
    private LinearLayout linearActions;
    private OnActionListClickListener onActionListClickListener;

    public ActionListWindow(Activity mActivity) {
        super(mActivity);
        initView();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(v -> dismissWindow());
    }

    private void initView() {
        View actionListView = LayoutInflater.from(mActivity).inflate(R.layout.action_list_layout, null);
        tvCancel=(TextView)actionListView.findViewById(R.id.tv_cancel);
        linearActions=(LinearLayout)actionListView.findViewById(R.id.linear_actions);
        initPopupWindow(actionListView);
    }

    public void addAction(String action){
        ActionCellView actionCellView = new ActionCellView(mActivity);
        // The tag carries the action text that onClick reports back, so it must stay in step with
        // the displayed name.
        actionCellView.setTag(action);
        actionCellView.setActionName(action);
        actionCellView.setOnClickListener(this);
        linearActions.addView(actionCellView);
    }

    public void addAction(String action, int color){
        ActionCellView actionCellView = new ActionCellView(mActivity);
        actionCellView.setTag(action);
        actionCellView.setActionName(action);
        actionCellView.setActionNameColor(color);
        actionCellView.setOnClickListener(this);
        linearActions.addView(actionCellView);
    }

    public void updateActionName(int position, String action){
        // Position is the zero-based add order of the cells. It must refer to an existing cell, or
        // getChildAt returns null and the cast result cannot be updated.
        ActionCellView cellView = (ActionCellView) linearActions.getChildAt(position);
        // The tag is updated along with the label, so clicks report the new text.
        cellView.setTag(action);
        cellView.setActionName(action);
    }

    public void updateActionName(int position, String action, int color){
        ActionCellView cellView = (ActionCellView) linearActions.getChildAt(position);
        cellView.setTag(action);
        cellView.setActionName(action);
        cellView.setActionNameColor(color);
    }

    @Override
    public void onClick(View v) {
        // The reported string is the cell tag, which is the latest text set by addAction or
        // updateActionName.
        String content = (String) v.getTag();
        if(onActionListClickListener != null){
            onActionListClickListener.action(content);
        }
        // The window closes after every action click, with or without a listener.
        dismissWindow();
    }

    public void setOnActionListClickListener(OnActionListClickListener onActionListClickListener) {
        this.onActionListClickListener = onActionListClickListener;
    }

    public interface OnActionListClickListener{
        void action(String action);
    }
}
