/*
 * Lists the recorded segments of a live broadcast in a popup and passes the tapped one back to the
 * caller. setData stores the broadcast model and replaces the list. Each row shows the model's
 * cover and name with the record's start and end times, so setData has to run before any row is
 * bound. Tapping a row hands that record to the optional listener and then closes the window.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.OnlineLiveRecord;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoWindow extends BaseWindow {

    private RecyclerAdapter<OnlineLiveRecord> mAdapter;
    private List<OnlineLiveRecord> mList = new ArrayList<>();
    /**
     * Shared by every row: each row takes its cover and title from this model, and only the time
     * range comes from the record.
     */
    private OnlineLive onlineLive;

    public LiveVideoWindow(Activity mActivity) {
        super(mActivity);
        initView();
        initListener();
    }

    public void setData(List<OnlineLiveRecord> list, OnlineLive model) {
        onlineLive = model;
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.live_video_layout, null);

        mAdapter = new RecyclerAdapter<OnlineLiveRecord>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLiveRecord onlineLiveRecord,int position) {
                holder.setImageUrl(mActivity, R.id.info_icon, onlineLive.getCoverUrl());
                holder.setText(R.id.info_title, onlineLive.getName());
                // Joins start and end with a hyphen, so a start of "10:00" and an end of "11:00"
                // give "10:00-11:00".
                holder.setText(R.id.info_type, onlineLiveRecord.getRecordStartTime() + "-" + onlineLiveRecord.getRecordEndTime());
                // Hides the date field of the shared item layout, which this window does not fill.
                holder.getView(R.id.info_date).setVisibility(View.GONE);
            }
        };

        RecyclerView recyclerView = customView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        initPopupWindow(customView);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view, i) -> {
            if (liveVideoWindowListener != null){
                OnlineLiveRecord onlineLive = mList.get(i);
                liveVideoWindowListener.onVideo(onlineLive);
            }
            // Closes the window even when no listener is set.
            dismissWindow();
        });
    }

    private LiveVideoWindowListener liveVideoWindowListener;

    public void setLiveVideoWindowListener(LiveVideoWindowListener liveVideoWindowListener) {
        this.liveVideoWindowListener = liveVideoWindowListener;
    }

    public interface LiveVideoWindowListener{
        void onVideo(OnlineLiveRecord model);
    }


}
