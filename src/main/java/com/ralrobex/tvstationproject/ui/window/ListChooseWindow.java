/*
 * Builds a popup with a title, a close icon and a one-column list of texts, wired once in the
 * constructor before the finished view goes to initPopupWindow. setData refills mList in place and
 * notifies the adapter, which was built over that same list object, so the rows follow. A tap
 * reads the text at the tapped index from mList, hands it to the listener when one is set, and
 * closes the window in either case.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled popup listing texts. Tapping one passes the text and its index in the list given to
 * setData to the listener, then closes the window.
 */
public class ListChooseWindow extends BaseWindow {
    /**
     * The adapter holds this exact list object, so it has to be changed in place, as setData does;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<String> mList = new ArrayList<>();
    private UniversalAdapter<String> mAdapter;
    /**
     * May stay null, in which case a tap only closes the window.
     */
    private OnSelectorDataListener onSelectorDataListener;

    public ListChooseWindow(Activity mActivity, String title) {
        super(mActivity);
        initView(title);
    }

    private void initView(String title) {
        View windowView = LayoutInflater.from(mActivity).inflate(R.layout.single_list_layout, null);
        ((TextView) windowView.findViewById(R.id.base_title_name)).setText(title);
        windowView.findViewById(R.id.base_title_icon).setOnClickListener(view -> dismissWindow());
        // The list is fixed, so the layout's refresh container neither refreshes nor loads more.
        TwinklingRefreshLayout trlView = (TwinklingRefreshLayout) windowView.findViewById(R.id.trl_view);
        trlView.setEnableRefresh(false);
        trlView.setEnableLoadmore(false);
        ListView listView = (ListView) windowView.findViewById(R.id.list_view);
        mAdapter = new UniversalAdapter<String>(mActivity, mList, R.layout.text_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, String item) {
                holder.setText(R.id.tv_item_name, item);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (onSelectorDataListener != null) {
                // The tap index can be used on mList directly because no header rows are added to
                // this ListView.
                onSelectorDataListener.onSelector(mList.get(i), i);
            }
            dismissWindow();
        });
        initPopupWindow(windowView);
    }

    public void setData(List<String> list) {
        mList.clear();
        // list must not be null; its items are copied in, so later changes to the caller's list do
        // not reach the rows.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSelectorDataListener(OnSelectorDataListener onSelectorDataListener) {
        this.onSelectorDataListener = onSelectorDataListener;
    }

    public interface OnSelectorDataListener {
        void onSelector(String data, int position);
    }
}
