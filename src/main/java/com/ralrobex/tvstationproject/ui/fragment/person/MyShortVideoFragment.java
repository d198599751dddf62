/*
 * Lists short videos fetched with the lookSelf flag in a grid, loading them page by page into one
 * list that the grid adapter renders, and lets the user open or batch-delete them. The page field
 * drives every load: resume, pull-to-refresh, the empty-view tap and a successful delete all reset
 * it to 1 so initData replaces the list, while load-more raises it so results are appended. A long
 * press switches to edit mode, where taps toggle each entity's checked flag and the bottom bar
 * offers cancel or delete. Outside edit mode, a tap fetches play info and opens a vertical or
 * horizontal player.
 */
package com.ralrobex.tvstationproject.ui.fragment.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyShortVideoFragment extends BaseFragment {


    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    Unbinder unbinder;
    /**
     * This is the same list instance handed to the adapter, so changing its contents and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<ShortVideoEntity> mList=new ArrayList<>();
    private UniversalAdapter<ShortVideoEntity> mAdapter;
    /**
     * Sent as pageNo, where 1 means replace the list and higher values mean append. It is reset to
     * 1 before each full reload and stepped back when a later page fails.
     */
    int page;
    /**
     * Decides what an item tap does (toggle selection or open the player), whether check icons are
     * drawn, and whether a long press starts edit mode.
     */
    private boolean isEdit=false;
    @BindView(R.id.linear_bottom_action)
    LinearLayout linearBottomAction;

    public static MyShortVideoFragment newInstance(){
        Bundle args = new Bundle();
        MyShortVideoFragment fragment = new MyShortVideoFragment();
        // The arguments bundle is empty, and this fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_short_video, container, false);
        // Views must be bound before initView and initListener touch gridView, trlView and
        // nullView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads only the first page, so anything added by load-more is replaced
        // when the user comes back to this screen.
        page=1;
        initData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The increment runs inside the delayed task, so page changes only when the
                // request actually goes out 500 ms later.
                baseHandler.postDelayed(()->{
                    page++;
                    initData();
                },500);
            }
        });
        // The position i indexes mList directly because the adapter is built on that same list.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
           if (isEdit){
               ShortVideoEntity entity = mList.get(i);
               entity.setChecked(!entity.isChecked());
               mAdapter.notifyDataSetChanged();
           }else {
               toVideoDetail(i);
           }
        });
        // Returning true consumes the long press so it does not also fire the item click. While
        // already editing, the long press does nothing else.
        gridView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            if (!isEdit){
                toEdit();
            }
            return true;
        });
        // Tapping the empty placeholder retries from the first page and shows a progress dialog.
        nullView.setOnNullViewClickListener((view)->{
            showDialog();
            page=1;
            initData();
        });
    }

    private void initView() {
        mAdapter = new UniversalAdapter<ShortVideoEntity>(mActivity,mList,R.layout.my_short_video_item) {
            @Override
            public void convert(UniversalViewHolder holder, int position, ShortVideoEntity item) {
                TextView tv_video_type=holder.getView(R.id.tv_video_type);
                TextView tv_collect_count=holder.getView(R.id.tv_collect_count);
                ImageView iv_collect=holder.getView(R.id.iv_collect);
                ImageView iv_check_type=holder.getView(R.id.iv_check_type);
                tv_collect_count.setText(item.getLikeNum()+"");
                holder.setImageUrl(mActivity,R.id.iv_video,item.getCoverUrl());

                // Status pass or 1 shows the like count and its icon instead of the status label.
                // Every other status shows the label and hides the count.
                if (item.getStatus().equals("pass")||item.getStatus().equals("1")){
                    tv_video_type.setVisibility(View.GONE);
                    tv_collect_count.setVisibility(View.VISIBLE);
                    iv_collect.setVisibility(View.VISIBLE);
                }else {
                    tv_video_type.setVisibility(View.VISIBLE);
                    tv_collect_count.setVisibility(View.GONE);
                    iv_collect.setVisibility(View.GONE);
                }
                // Each known status code gets its own label text. A status not listed here leaves
                // the label text unchanged.
                switch (item.getStatus()){
                    case "0":
                        tv_video_type.setText("审核中...");
                        break;
                    case "1":
                        tv_video_type.setText("人工通过");
                        break;
                    case "2":
                        tv_video_type.setText("人工不通过");
                        break;
                    case "block":
                        tv_video_type.setText("违规视频");
                        break;
                    case "review":
                        tv_video_type.setText("疑似违规");
                        break;
                    case "pass":
                        tv_video_type.setText("通过");
                        break;
                }
                // The check icon appears only in edit mode, but its image always follows the
                // entity's checked flag.
                if (isEdit){
                    iv_check_type.setVisibility(View.VISIBLE);
                }else {
                    iv_check_type.setVisibility(View.GONE);
                }
                if (item.isChecked()){
                    iv_check_type.setImageResource(R.drawable.ic_checked_video);
                }else {
                    iv_check_type.setImageResource(R.drawable.ic_unchecked_white);
                }

            }
        };
        gridView.setAdapter(mAdapter);
        initProgress(trlView);
    }
    /**
     * Requests the current page with pageSize 200 and lookSelf 1, so pageNo=2 asks for the second
     * block of 200.
     */
    final void initData(){
        Map<String,String>params=new HashMap<>();
        params.put("pageNo",page+"");
        params.put("pageSize","200");
        params.put("lookSelf","1");
        HttpUtils.getInstance().GET(mActivity, "https://api.videohost.example/jeecg-boot/video/video/list"+ joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String recordsStr = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> records = JSON.parseArray(recordsStr, ShortVideoEntity.class);
                // Page 1 clears the list before adding, so a refresh replaces it, while other
                // pages append. The matching finish call stops the refresh or load-more animation.
                if (page==1){
                    mList.clear();
                    trlView.finishRefreshing();
                }else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);

                mAdapter.notifyDataSetChanged();
                // The empty view follows the size of the whole list, not just the records from
                // this page.
                if (mList.size()<=0){
                    nullView.showView();
                }else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(okhttp3.Request error, int code,Exception e) {
                hideDialog();
                if (page==1){
                    trlView.finishRefreshing();
                }else {
                    // Stepping page back lets the next load-more request the same page again
                    // instead of skipping it.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Asks the server for play info for item i, and the shape of the first play-info entry decides
     * which player activity opens.
     */
    private void toVideoDetail(int i) {
        Map<String,String>params=new HashMap<>();
        params.put("videoId",mList.get(i).getVideoId());
        params.put("videoType","video");
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://api.videohost.example/jeecg-boot/vod/getPlayInfo"+ StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String playInfoListStr = body.optJSONObject("result").optString("playInfoList");
                List<VideoListEntity> videoListEntities = JSON.parseArray(playInfoListStr, VideoListEntity.class);
                // With no play-info entries, nothing opens and the dialog is only dismissed.
                if (videoListEntities!=null&&videoListEntities.size()>0){
                    VideoListEntity videoListEntity = videoListEntities.get(0);
                    Intent intent;
                    // Width strictly less than height picks the vertical player. For example,
                    // 720x1280 goes vertical, while 1080x1080 or 1920x1080 goes horizontal.
                    if (videoListEntity.getWidth()<videoListEntity.getHeight()){
                        intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                    }else {
                        intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                    }
                    // The entity is passed whole under the key data, read from mList when the
                    // response arrives.
                    intent.putExtra("data",mList.get(i));
                    startActivity(intent);
                }
            }

            @Override
            public void onError(okhttp3.Request error, int code,Exception e) {
                hideDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. The views are created and bound again in onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelEdit();
                break;
            case R.id.tv_delete_video:
               deleteVideo();
                break;
        }
    }

    /**
     * Joins the ids of all checked entities into a comma-separated string with a trailing comma,
     * so ids 5 and 9 give "5,9,". The delete runs only after the dialog is confirmed.
     */
    private void deleteVideo() {
        StringBuilder builder=new StringBuilder();
        for (ShortVideoEntity videoEntity:mList){
            if (videoEntity.isChecked()){
                builder.append(videoEntity.getId());
                builder.append(",");
            }
        }
        String ids = builder.toString();
        // With nothing checked, the builder stays empty, so a toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(ids)){
            showToast("未选中任何视频");
            return;
        }
        new AlertDialog.Builder(mActivity).setMessage("是否删除选中的短视频")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    delete(ids);
                }).show();
    }

    /**
     * Sends a batch delete with the joined ids as a query parameter. On success it reloads from
     * page 1 so deleted entries disappear, while edit mode and the bottom bar stay as they are.
     */
    private void delete(String ids) {
        showDialog();
        HttpUtils.getInstance().Delete(mActivity, "https://api.videohost.example/jeecg-boot/video/video/deleteBatch?ids=" + ids, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                showToast("删除成功");
                page=1;
                initData();
            }

            @Override
            public void onError(okhttp3.Request error, int code,Exception e) {
                // A failure only dismisses the dialog, leaving the list and the selection
                // unchanged.
                hideDialog();
                Log.e("","");
            }
        });
    }

    /**
     * Leaves edit mode and clears every checked flag, so a later edit session starts with nothing
     * selected. It also hides the bottom bar.
     */
    private void cancelEdit() {
        isEdit=false;
        for (ShortVideoEntity videoEntity:mList){
            videoEntity.setChecked(false);
        }
        linearBottomAction.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Enters edit mode with all selections cleared, so the long-pressed item itself is not
     * checked.
     */
    private void toEdit() {
        isEdit=true;
        for (ShortVideoEntity videoEntity:mList){
            videoEntity.setChecked(false);
        }
        linearBottomAction.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }
}
