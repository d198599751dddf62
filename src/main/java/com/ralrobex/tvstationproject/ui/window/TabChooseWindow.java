/*
 * Grid popup for picking one tab from a list of DictEntity items, with the last pick highlighted.
 * setItem replaces the items shown. A tap reports the position to the listener, records it as the
 * selection, redraws the grid and closes the window. getPosition returns the selection, which is
 * -1 until the first tap.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TabChooseWindow extends BaseWindow {

    private UniversalAdapter<DictEntity> mAdapter;
    private List<DictEntity> mList = new ArrayList<>();
    private GridView gridView;
    /**
     * Selected grid position, where -1 means none; setItem does not reset it, so after the list
     * changes it still points at the same index.
     */
    private int mPosition = -1;

    public TabChooseWindow(Activity mActivity) {
        super(mActivity);
        initView();
        initListener();
    }

    private void initListener(){
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (tabChooseWindowListener != null){
                // The listener is called before mPosition changes, so getPosition inside onChoose
                // still returns the previous pick.
                tabChooseWindowListener.onChoose(i);
            }
            mPosition = i;
            mAdapter.notifyDataSetChanged();
            dismissWindow();
        });
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.tab_choose_layout, null);
        customView.findViewById(R.id.iv_close).setOnClickListener(view -> dismissWindow());

        gridView = customView.findViewById(R.id.grid_view);
        mAdapter = new UniversalAdapter<DictEntity>(mActivity, mList, R.layout.tab_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, DictEntity dictEntity) {
                TextView textView = (TextView) holder.getView(R.id.tv_tab_name);
                textView.setText(dictEntity.getTitle());
                // Each binding compares its position with mPosition, so a tap needs a full
                // notifyDataSetChanged: both the old and the new selected cell change colour and
                // background.
                if (position == mPosition){
                    textView.setTextColor(mActivity.getResources().getColor(R.color.blue));
                    textView.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_line_round_bg));
                }else {
                    textView.setTextColor(mActivity.getResources().getColor(R.color.contrastDarkColor));
                    textView.setBackground(mActivity.getResources().getDrawable(R.drawable.orange_line_round_bg) );
                }
            }
        };
        gridView.setAdapter(mAdapter);

        initPopupWindow(customView);
    }

    public int getPosition(){
        return mPosition;
    }

    /**
     * Replaces the items in place, keeping the list instance the adapter already holds.
     */
    public void setItem(List<DictEntity> list){
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private TabChooseWindowListener tabChooseWindowListener;

    public void setTabChooseWindowListener(TabChooseWindowListener tabChooseWindowListener) {
        this.tabChooseWindowListener = tabChooseWindowListener;
    }

    public interface TabChooseWindowListener{
        void onChoose(int pos);
    }

}
