/*
 * Shows a paged list of comments on one live broadcast and lets the user post a new one. The
 * constructor builds the views, loads page 1 and then wires the listeners. Pull-to-refresh sets
 * the shared page counter back to 1 and reloads, and load-more raises the counter and loads the
 * next page. initData's callback reads the same counter to decide whether to replace or extend
 * mList and which spinner to stop. A successful post puts a locally built comment at the head of
 * mList and reports the new list size to an optional listener.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveCommentWindow extends BaseWindow{

    private RecyclerAdapter<VideoComment> mAdapter;
    /**
     * Backing list shared with mAdapter; it is always changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps the same instance.
     */
    private List<VideoComment> mList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout trlView;
    private TextView tvSendComment;
    private TextView tvLookCount;
    private EditText etComment;

    private OnlineLive onlineLive;

    /**
     * initView must run first, because initData and initListener use trlView, mAdapter and
     * tvSendComment, which stay null until it assigns them.
     */
    public LiveCommentWindow(Activity mActivity, OnlineLive onlineLive) {
        super(mActivity);
        this.onlineLive = onlineLive;
        initView();
        initData();
        initListener();
    }

    public void setTitle(String title){
        tvLookCount.setText(title);
    }

    /**
     * One-based page read by initData both when it builds the query and when its callback runs; 1
     * means replace the list, higher values mean append.
     */
    int page = 1;
    Handler mHandler = new Handler();
    private void initListener(){
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The 500 ms delay holds back both the increment and the fetch, so page keeps its
                // old value until the task runs.
                mHandler.postDelayed(() -> {
                    page ++;
                    initData();
                },500);
            }
        });
        tvSendComment.setOnClickListener(view -> {
            sendInputData();
        });
    }

    private void initView() {
        View customView = LayoutInflater.from(mActivity).inflate(R.layout.comment_live_list_layout, null);
        tvLookCount = customView.findViewById(R.id.tv_comment_count);
        etComment = customView.findViewById(R.id.et_comment);
        tvSendComment = customView.findViewById(R.id.tv_send_comment);
        trlView = customView.findViewById(R.id.trl_view);
        mRecyclerView = customView.findViewById(R.id.recycler_view);

        customView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismissWindow();
        });

        mAdapter = new RecyclerAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VideoComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // The header is the model's comment count followed by a fixed suffix, so a count of 12
        // gives "12" plus that suffix.
        setTitle(onlineLive.getCommentNum() + "条评论");

        initProgress(trlView);
        initPopupWindow(customView);
    }

    /**
     * Asks for 20 records of the current page; after two load-mores page is 3, and the records
     * returned for pageNo 3 are appended after the 40 already shown.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        String url = "https://api.example/jeecg-boot/onlineLive/queryOnlineLiveCommentByMainId" + StringUtlis.joinParams(params);
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String result = body.optJSONObject("result").optString("records");
                List<VideoComment> list = JSON.parseArray(result, VideoComment.class);

                // Page 1 clears the list before adding, so a refresh replaces the content; later
                // pages keep it and stop only the load-more animation.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // On failure the list is left as it was; only the spinner that matches the current
                // page is stopped.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void sendInputData(){
        final String comment = etComment.getText().toString();
        // An empty text stops before any request, but text made only of spaces is not empty for
        // TextUtils.isEmpty and is sent.
        if (TextUtils.isEmpty(comment)){
            showToast("评价内容不能为空");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        params.put("comment", comment);

        HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/onlineLive/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评价成功");
                // Put the new comment at the top of the list
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, comment);
                List<VideoComment> list = new ArrayList<>();
                list.addAll(mList);
                mList.clear();
                mList.add(videoComment);
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();

                if (liveCommentWindowListener != null) {
                    // Passes the number of items now in mList, so 20 loaded comments plus the new
                    // one give "21".
                    liveCommentWindowListener.commentCount(mList.size() + "");
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    private LiveCommentWindowListener liveCommentWindowListener;

    public void setLiveCommentWindowListener(LiveCommentWindowListener liveCommentWindowListener) {
        this.liveCommentWindowListener = liveCommentWindowListener;
    }

    public interface LiveCommentWindowListener{
        void commentCount(String count);
    }
}
