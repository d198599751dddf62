/*
 * Lists the current user's short documents with pull-to-refresh and load-more. A tap opens
 * AddShortDocumentActivity with the entry, a long press deletes it after confirmation, and the
 * title-bar action picks a task and starts a new document. onResume starts a refresh each time the
 * screen returns, so page 1 is reloaded after editing. The page field carries the page number
 * between getData and its callback, which uses it to choose between replacing and appending mList.
 * Each row builds its own media grid from the entry's video id and comma-separated image list.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.model.MyShortDocumentEntity;
import com.ralrobex.tvstationproject.model.TaskEntity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.ChooseTaskWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyShortDocumentActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    /**
     * Wraps mList itself, so every change to mList is followed by notifyDataSetChanged.
     */
    private RecyclerAdapter<MyShortDocumentEntity> mAdapter;
    private List<MyShortDocumentEntity> mList = new ArrayList<>();
    /**
     * One-based page number: refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more steps it back.
     */
    int page = 1;
    private ChooseTaskWindow chooseTaskWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_short_document);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh listener set in initListener resets page to 1 and calls getData.
        trlView.startRefresh();
    }

    private void initView() {
        baseTitleName.setText("我的稿件");
        baseTitleRightText.setText("添加");


        mAdapter = new RecyclerAdapter<MyShortDocumentEntity>(mActivity,
                mList, R.layout.short_document_item_layout) {
            @Override
            protected void convert(ViewHolder holder, MyShortDocumentEntity entity, int position) {
                bindData(holder, entity);
            }
        };

        recyclerView.setAdapter(mAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        initProgress(trlView);

        chooseTaskWindow = new ChooseTaskWindow(mActivity);
    }

    /**
     * Builds one row's media list, with the video (type 1) first and then the images (type 0).
     * Unless there is exactly one item, a three-column grid is shown. Otherwise that item fills the
     * single image view, with the play icon shown only for a video.
     */
    private void bindData(ViewHolder holder, MyShortDocumentEntity entity) {
        RecyclerView rv = (RecyclerView) holder.getView(R.id.recycler_view);
        RelativeLayout relativeOne = (RelativeLayout) holder.getView(R.id.relative_one);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_one);
        holder.setText(R.id.tv_document_title, entity.getTitle());
        holder.setText(R.id.tv_document_content, entity.getContent());


        List<ChooseImageVideoModel> list = new ArrayList<>();
        String video = entity.getVideoId();
        // The video goes in first, so in the grid it always precedes the images.
        if (!TextUtils.isEmpty(video)) {
            ChooseImageVideoModel videoModel = new ChooseImageVideoModel(entity.getVideoId(), 1);
            videoModel.setCoverUrl(entity.getCoverUrl());
            list.add(videoModel);

        }
        String imgs = entity.getImgs();
        if (!TextUtils.isEmpty(imgs)) {
            // For example, "a.jpg,b.jpg" adds two image models; with a video as well the list
            // holds three, so the grid is used.
            String[] split = imgs.split(",");
            for (String path : split) {
                ChooseImageVideoModel videoModel = new ChooseImageVideoModel(path, 0);
                list.add(videoModel);
            }
        }

        // An empty list also takes this branch and shows an empty grid.
        if (list.size() != 1) {
            imageView.setVisibility(View.GONE);
            relativeOne.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ChooseImageVideoModel videoModel = list.get(0);
            if (videoModel.getType() == 1) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
            }
            ImageLoader.loadImageUrl(mActivity, videoModel.getPath(), imageView);
            relativeOne.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

        // A new adapter is built on each bind over this row's own list, so cells never show
        // another row's media.
        RecyclerAdapter<ChooseImageVideoModel> adapter = new RecyclerAdapter<ChooseImageVideoModel>(mActivity,
                list, R.layout.image_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ChooseImageVideoModel entity, int position) {
                View ivPlay = holder.getView(R.id.iv_play);
                if (entity.getType() == 1) {

                    ivPlay.setVisibility(View.VISIBLE);
                    // Video cells show the cover URL; image cells show the path itself.
                    holder.setImageUrl(mActivity, R.id.iv_item, entity.getCoverUrl());
                } else {
                    ivPlay.setVisibility(View.GONE);
                    holder.setImageUrl(mActivity, R.id.iv_item, entity.getPath());
                }
            }
        };
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv.setAdapter(adapter);
        // The preview always gets the path as "url"; the type extra is 0 for an image or 1 for a
        // video, and a video also gets its cover.
        adapter.setOnItemClickListener((view, position) -> {
            ChooseImageVideoModel model = list.get(position);

            Intent intent = new Intent(mActivity, PreviewActivity.class);
            if (model.getType() == 0) {
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("type", 1);
                intent.putExtra("coverUrl", model.getCoverUrl());
            }
            intent.putExtra("url", model.getPath());
            startActivity(intent);
        });
    }


    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resets to the first page so the callback clears the list before adding results.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is incremented only when the delayed task runs, 500 ms later, just
                // before the request.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemLongClickListener((view, position) -> {

            // The position captured at long press is the one deleted once confirmed.
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否删除该短稿，点击确认后删除")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", (dialogInterface, i) -> delete(position))
                    .show();

        });

        mAdapter.setOnItemClickListener((view, position) -> {
            MyShortDocumentEntity myShortDocumentEntity = mList.get(position);
            Intent intent = new Intent(mActivity, AddShortDocumentActivity.class);
            // The entry goes in under "data", while a new document passes a task under
            // "taskEntity".
            intent.putExtra("data", myShortDocumentEntity);
            startActivity(intent);
        });

        // Picking a task in the window starts a new document for it.
        chooseTaskWindow.setOnItemClickListener((position, entity) -> {
            addDocument(entity);
        });

    }


    private void delete(int position) {
        MyShortDocumentEntity entity = mList.get(position);

        Map<String, String> params = new HashMap<>();
        // The id is sent as a query parameter built by joinParams.
        params.put("id", "" + entity.getId());

        HttpUtils.getInstance()
                .Delete(mActivity, "https://tvstation.example/jeecg-boot/duangao/duanGao/delete" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        showToast("删除成功");
                        // On success the row is removed locally at the same position, with no
                        // refetch.
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        showToast("");
                    }
                });
    }


    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // One page holds up to 200 entries for the stored user's id.
        params.put("pageSize", "200");
        params.put("uid", SpUtils.getUserEntity(mActivity).getId());
        HttpUtils.getInstance()
                .GET(mActivity, "https://tvstation.example/jeecg-boot/duangao/duanGao/list" + joinParams(params),
                        new HttpUtils.OnOkHttpCallback() {
                            @Override
                            public void onSuccess(JSONObject body) {
                                // Records sit inside the result object.
                                String recordsStr = body.optJSONObject("result").optString("records");
                                List<MyShortDocumentEntity> records = JSON.parseArray(recordsStr, MyShortDocumentEntity.class);

                                // Page 1 replaces the list and ends the refresh animation; later
                                // pages append and end load-more.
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
                            public void onError(Request error, int code, Exception e) {
                                // On page 1 the list is emptied; on a later page the number is
                                // rolled back, so after page 3 fails, page is 2 again and the next
                                // load-more asks for 3 once more.
                                if (page == 1) {
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    trlView.finishRefreshing();
                                } else {
                                    page--;
                                    trlView.finishLoadmore();
                                }

                            }
                        });

        // Runs right after the request is issued, before either callback.
        mAdapter.notifyDataSetChanged();

    }


    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                // The task picker opens only when isPermissionCamera returns true.
                if (!isPermissionCamera()) {
                    return;
                }
                chooseTaskWindow.showWindow(recyclerView);

                break;
        }
    }



    private void addDocument(TaskEntity entity) {
        Intent intent = new Intent(mActivity, AddShortDocumentActivity.class);
        intent.putExtra("taskEntity", entity);
        startActivity(intent);
    }

}
