/*
 * A popup that lists the comments for one item, loaded 20 per page from url with the query
 * parameters id, pageNo and pageSize. Pull-to-refresh resets page to 1 and reloads, and load-more
 * waits 500 ms, increments page and loads again. The response callback replaces the rows when page
 * is 1 and appends them otherwise, then stops the matching indicator; a failed load-more steps
 * page back. Tapping the input prompt calls toSendMessage on the listener, and addCommentItem puts
 * a newly sent comment at the top without a request.
 */
package com.ralrobex.tvstationproject.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseWindow;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CommentWindow extends BaseWindow {

    private TextView tvLookCount;
    private TextView tv_to_input;
    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout trlView;
    private RecyclerAdapter<VideoComment> mAdapter;

    /**
     * Row data shown by mAdapter. Callbacks and addCommentItem change it in place and then notify
     * the adapter.
     */
    private List<VideoComment> mList = new ArrayList<>();
    private CommentWindowListener commentWindowListener;
    /**
     * One-based page number. The callback reads it when the response arrives, so its value at that
     * moment decides between replacing and appending.
     */
    int page = 1;
    Handler mHandler = new Handler();
    private String url;
    private String id;

    /**
     * initView must run before initData and initListener, because the request callback and the
     * listeners use trlView, mAdapter and tv_to_input.
     */
    public CommentWindow(Activity mActivity, String id, String url) {
        super(mActivity);
        this.id = id;
        this.url = url;
        initView();
        initData();
        initListener();
    }

    /**
     * Resetting page to 1 makes the next response replace the rows for the old id instead of
     * adding to them.
     */
    public void setId(String id) {
        this.id = id;
        page = 1;
        initData();
    }

    public CommentWindow(Activity mActivity, String id) {
        this(mActivity, id, "https://news.example/jeecg-boot/news/news/queryNewsCommentByMainId");
    }
    /**
     * Writes the text into the header view tv_comment_count.
     */
    public void setTitle(String title) {
        tvLookCount.setText(title);
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // After the 500 ms delay, page is incremented before the request so that pageNo
                // asks for the next page.
                mHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
        tv_to_input.setOnClickListener(view -> {
            if (commentWindowListener != null) {
                commentWindowListener.toSendMessage();
            }
        });
    }

    private void initView() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.comment_list_layout, null);
        tvLookCount = (TextView) inflate.findViewById(R.id.tv_comment_count);
        tv_to_input = (TextView) inflate.findViewById(R.id.tv_to_input);
        trlView = inflate.findViewById(R.id.trl_view);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        inflate.findViewById(R.id.iv_close).setOnClickListener(view -> dismissWindow());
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
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        initProgress(trlView);
        initPopupWindow(inflate);
    }

    /**
     * For example, page 2 adds pageNo=2 and pageSize=20 to the query joined onto url.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        HttpUtils.getInstance().GET(mActivity, url + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Expects the body to hold result.records as a JSON array, which is parsed into
                // VideoComment objects.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                // Page 1 clears the rows first so a refresh replaces them. Later pages append.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request e, int statusCode, Exception error) {
                // On error the rows stay as they are; the refresh or load-more indicator is
                // stopped, and a failed load-more steps page back so it is requested again.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                    page--;
                }
            }
        });
    }

    /**
     * Inserts at the front by copying the rows, clearing the list, adding the new item and
     * re-adding the copy. The same mList object is refilled, not replaced. For example, [a, b]
     * becomes [new, a, b].
     */
    public void addCommentItem(VideoComment videoComment) {

        List<VideoComment> list = new ArrayList<>();
        list.addAll(mList);
        mList.clear();
        mList.add(videoComment);
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Lets the host open its comment input when the prompt is tapped.
     */
    public interface CommentWindowListener {
        void toSendMessage();

    }

    public void setCommentWindowListener(CommentWindowListener commentWindowListener) {
        this.commentWindowListener = commentWindowListener;
    }
}
