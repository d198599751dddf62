/*
 * Shows one question post received through the intent, with its images and video, its official
 * replies and its public comments, and lets the user rate an official reply, post a comment and
 * toggle collection. onCreate runs initView, initData and initListener in that order. initView
 * reads the entity and builds the three adapters and the rating window, and the other two methods
 * dereference all of them. initData fills the media list and requests the official replies and the
 * view call. The refresh layout's listener pages public comments through getComment, using the
 * shared page counter.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.ManYiDuWindow;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.wenzheng.model.AskPolitics;
import com.ralrobex.wenzheng.model.AskPoliticsComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class WZDetailActivity extends BaseActivity {

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_tong_ji)
    TextView textTongJi;
    @BindView(R.id.text_send_content)
    TextView textSendContent;
    @BindView(R.id.rlv_send)
    RecyclerView rlvSend;
    @BindView(R.id.text_send_time)
    TextView textSendTime;
    @BindView(R.id.rlv_guan_fang_comment)
    RecyclerView rlvGuanFangComment;
    @BindView(R.id.rlv_person_comment)
    RecyclerView rlvPersonComment;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.text_to_comment)
    TextView textToComment;


    private List<AskPoliticsComment> commentList = new ArrayList<>();
    /**
     * Holds image items first and the optional video last. That keeps each image's position equal
     * to its index in imageList.
     */
    private List<ChooseImageVideoModel> mediaList = new ArrayList<>();
    private List<AskPoliticsComment> guanFangCommentList = new ArrayList<>();
    private RecyclerAdapter<AskPoliticsComment> commentAdapter;
    private RecyclerAdapter<ChooseImageVideoModel> mediaAdapter;
    private RecyclerAdapter<AskPoliticsComment> guanFangCommentAdapter;
    /**
     * 1-based page number for public comments. getComment and its callbacks read and change it,
     * and getGfComment reads it too.
     */
    private int page = 1;
    /**
     * Never reassigned in this class, so a tap on any official reply opens the rating window.
     */
    private boolean isMyWz = true;
    private ManYiDuWindow manYiDuWindow;
    /**
     * Row of the last tapped official reply. sendScore reads it only after the confirm dialog, so
     * it must still index guanFangCommentList at that point.
     */
    private int gfPosition;
    private AskPolitics entity;
    /**
     * Image URLs in the order they appear in askImgs. initData builds it as an ArrayList, and the
     * cast in the image-preview branch relies on that.
     */
    private List<String> imageList;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.linear_person_comment)
    LinearLayout linearPersonComment;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzdetail);
        // Binding must come before initView, which writes into bound views right away.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    @OnClick({R.id.base_title_icon, R.id.iv_like, R.id.text_to_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                collect();
                break;
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.text_to_comment:
                showCommentWindow();
                break;
        }
    }

    private void initListener() {

        // position indexes mediaList, and for images it also indexes imageList, which works
        // because images are added before the video. Example: askImgs "a,b" plus a video gives
        // mediaList [a, b, video]. Tapping 1 previews b among both images, and tapping 2 opens the
        // video player.
        mediaAdapter.setOnItemClickListener((view, position) -> {
            ChooseImageVideoModel videoModel = mediaList.get(position);
            Intent intent;
            if (videoModel.getType() == 1) {
                intent = new Intent(mActivity, PreviewActivity.class);
                intent.putExtra("type", 1);
                // The video preview takes URL and cover from entity rather than the item, but
                // these are the values initData copied into the item.
                intent.putExtra("url", entity.getVideoUrl());
                intent.putExtra("coverUrl", entity.getVideoUrlImg());
                startActivity(intent);
            } else if (videoModel.getType() == 0) {
                intent = new Intent(mActivity, PreviewImgActivity.class);
                intent.putExtra("checkedImg", imageList.get(position));
                intent.putStringArrayListExtra("imgs", (ArrayList<String>) imageList);
                startActivity(intent);
            }
        });

        guanFangCommentAdapter.setOnItemClickListener((view, position) -> {
            gfPosition = position;
            if (isMyWz) {
                manYiDuWindow.showWindow(view);
            }
        });

        // onRefresh resets to page 1 so the callback in getComment replaces the list instead of
        // appending to it.
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getComment();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised only when the delayed runnable runs, 500 ms later, right before
                // getComment reads it. A failed load lowers it again in onError.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getComment();
                    }
                }, 500);
            }
        });

        // The window's count maps 1 to 1, 2 to 3 and 3 to 5, and any other count keeps the default
        // of 1. Example: count 2 shows a dialog offering 3 points, and confirming calls
        // sendScore(3).
        manYiDuWindow.setManYiDuWindowListener(count -> {
            int score = 1;
            switch (count) {
                case 1:
                    score = 1;
                    break;
                case 2:
                    score = 3;
                    break;
                case 3:
                    score = 5;
                    break;
            }
            // The dialog lambda needs an effectively final copy because score is reassigned inside
            // the switch.
            int finalScore = score;
            new AlertDialog.Builder(mActivity).setMessage("点击确认后，官方将获得" + score + "分评价，是否继续提交")
                    .setPositiveButton("确认", (dialogInterface, which) -> sendScore(finalScore))
                    .setNegativeButton("取消", null).show();
        });
    }

    /**
     * Both comment sections start visible. The request callbacks hide each one once its list turns
     * out empty.
     */
    private void initData() {
        linearComment.setVisibility(View.VISIBLE);
        linearPersonComment.setVisibility(View.VISIBLE);
        mediaAdapter.notifyDataSetChanged();
        guanFangCommentAdapter.notifyDataSetChanged();
        commentAdapter.notifyDataSetChanged();
        // getGfComment, called next, reads page while it is still at its initial 1.
        trlView.startRefresh();

        //获取官方评论
        getGfComment();
        // Fire-and-forget call: nothing on screen depends on its result.
        addLiulan();

        // askImgs is a comma-separated list of URLs. Null or empty skips the loop. Example:
        // "u1,u2" yields two type 0 items whose cover is the image URL itself.
        String askImgs = entity.getAskImgs();
        imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(askImgs)) {
            String[] split = askImgs.split(",");
            for (String s : split) {
                imageList.add(s);
                ChooseImageVideoModel imageVideoModel = new ChooseImageVideoModel();
                imageVideoModel.setNet(true);
                imageVideoModel.setCoverUrl(s);
                imageVideoModel.setType(0);
                mediaList.add(imageVideoModel);
            }
        }

        // The video, if any, is appended after all images, which keeps image positions aligned
        // with imageList.
        if (!TextUtils.isEmpty(entity.getVideoUrl())) {
            ChooseImageVideoModel imageVideoModel = new ChooseImageVideoModel();
            imageVideoModel.setNet(true);
            imageVideoModel.setPath(entity.getVideoUrl());
            imageVideoModel.setCoverUrl(entity.getVideoUrlImg());
            imageVideoModel.setType(1);
            mediaList.add(imageVideoModel);
        }
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the post id as a query parameter to the liuLan endpoint. Success and failure are both
     * only logged, so the view count shown in the header does not change here.
     */
    private void addLiulan() {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        HttpUtils.getInstance().GET(mActivity, "https://api.newsapp.example/jeecg-boot/askPolitics/askPolitics/liuLan" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                Log.e("", "");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Loads one page of up to 20 comments of type "2" for the current page. Page 1 replaces
     * commentList, and later pages append to it.
     */
    private void getComment() {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        params.put("type", "2");
        HttpUtils.getInstance().GET(mActivity, "https://api.newsapp.example/jeecg-boot/askPolitics/askPolitics/queryAskPoliticsCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<AskPoliticsComment> records = JSON.parseArray(body.optJSONObject("result").optString("records"), AskPoliticsComment.class);
                // Clearing only on page 1 makes pull-to-refresh replace the list. Each branch
                // stops the indicator, refresh or load-more, that started this request.
                if (page == 1) {
                    commentList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                commentList.addAll(records);
                commentAdapter.notifyDataSetChanged();

                // The section header stays visible only while at least one public comment is
                // present after the merge.
                if (commentList != null && commentList.size() > 0) {
                    linearPersonComment.setVisibility(View.VISIBLE);
                } else {
                    linearPersonComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // On a failed later page, page is lowered so the next load-more asks for the same
                // page again. Example: page 3 fails, page drops to 2, and the next load-more
                // requests 3. A failed page 1 keeps the current list.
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
     * Requests comments of type "1" with a page size of 10000 so every official reply arrives in
     * one response. Results are appended without clearing, and initData is the only caller here.
     */
    private void getGfComment() {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "10000");
        params.put("type", "1");
        HttpUtils.getInstance().GET(mActivity, "https://api.newsapp.example/jeecg-boot/askPolitics/askPolitics/queryAskPoliticsCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<AskPoliticsComment> records = JSON.parseArray(body.optJSONObject("result").optString("records"), AskPoliticsComment.class);
                // An empty or missing record list hides the official section. The adapter is
                // notified in both cases.
                if (records != null && records.size() > 0) {
                    guanFangCommentList.addAll(records);
                    linearComment.setVisibility(View.VISIBLE);
                } else {
                    linearComment.setVisibility(View.GONE);
                }
                guanFangCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // The refresh layout is shared with getComment, so a failure here stops whichever
                // indicator matches the current page.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }

            }
        });
    }

    private void initView() {
        // Every later method reads this "data" extra through entity.
        entity = (AskPolitics) getIntent().getSerializableExtra("data");
        baseTitleName.setText("问政详情");
        initProgress(trlView);
        mediaAdapter = new RecyclerAdapter<ChooseImageVideoModel>(mActivity, mediaList, R.layout.wz_detail_img_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ChooseImageVideoModel model, int position) {
                View view = holder.getView(R.id.iv_play);
                // Visibility is set in both branches because RecyclerView reuses holders. The play
                // icon marks video items only.
                if (model.getType() == 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                holder.setImageUrl(mActivity, R.id.iv_item, model.getCoverUrl());
            }
        };

        guanFangCommentAdapter = new RecyclerAdapter<AskPoliticsComment>(mActivity, guanFangCommentList, R.layout.guan_fang_comment_item) {
            @Override
            protected void convert(ViewHolder holder, AskPoliticsComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_company_icon, entity.getCreateByAvatar());
                holder.setText(R.id.text_company_name, entity.getCreateByName());
                holder.setText(R.id.text_comment_time, entity.getCreateTime());
                holder.setText(R.id.text_comment_content, entity.getComment());
            }
        };

        commentAdapter = new RecyclerAdapter<AskPoliticsComment>(mActivity, commentList, R.layout.comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, AskPoliticsComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());
            }
        };

        // Nested scrolling is turned off for all three lists so they move with the surrounding
        // refresh layout instead of scrolling on their own.
        rlvSend.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvSend.setNestedScrollingEnabled(false);
        rlvSend.setAdapter(mediaAdapter);

        rlvGuanFangComment.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rlvGuanFangComment.setNestedScrollingEnabled(false);
        rlvGuanFangComment.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvGuanFangComment.setAdapter(guanFangCommentAdapter);

        rlvPersonComment.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rlvPersonComment.setNestedScrollingEnabled(false);
        rlvPersonComment.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvPersonComment.setAdapter(commentAdapter);

        // Must exist before initListener registers its score listener.
        manYiDuWindow = new ManYiDuWindow(mActivity);
        updateUi();
    }

    /**
     * Fills the header from entity. A null entity leaves the layout defaults.
     */
    private void updateUi() {
        if (entity != null) {
            textSendContent.setText(entity.getContext());
            String typeName = "";
            // Type codes "1", "2" and "3" pick a label. Any other code leaves the label empty,
            // giving "[]" followed by the title.
            switch (entity.getType()) {
                case "1":
                    typeName = "投诉";
                    break;
                case "2":
                    typeName = "咨询";
                    break;
                case "3":
                    typeName = "建议";
                    break;
            }
            textTitle.setText("[" + typeName + "]" + entity.getTitle());
            textTongJi.setText("浏览：" + entity.getLiulan() + "        已评论：" + entity.getPinglunshu());
            textUserName.setText(entity.getCreateByName());
            textSendTime.setText(entity.getCreateTime());
            ImageLoader.loadImageUrl(mActivity, entity.getCreateByAvatar(), ivUserIcon);
            // 0 shows the uncollected icon and every other value the collected one, while
            // collect() tests for 1 instead.
            if (entity.getIscollection() == 0) {
                ivLike.setImageResource(R.mipmap.detail_ic_collect_black);
            } else {
                ivLike.setImageResource(R.mipmap.detail_title_collected);
            }
        }
    }

    /**
     * Requires login. The floating editor passes submitted text to sendInputData, and cancelling
     * does nothing.
     */
    private void showCommentWindow() {
        if (!isLogin()) return;
        // EditorHolder supplies the input layout plus the ids of its send button and its edit
        // text.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {

            @Override
            public void onAttached(ViewGroup rootView) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * count arrives already mapped to 1, 3 or 5. The rated reply is the one at gfPosition. Success
     * shows a toast, and failure is only logged.
     */
    private void sendScore(int count) {
        if (gfPosition < 0) return;
        AskPoliticsComment askPoliticsComment = guanFangCommentList.get(gfPosition);
        Map<String, String> params = new HashMap<>();
        params.put("commentID", askPoliticsComment.getId());
        params.put("pingJia", "" + count);

        // Sends the parameters through upLoadFileMap with null in the file argument.
        HttpUtils.getInstance().upLoadFileMap(mActivity, params, "https://api.newsapp.example/jeecg-boot/ywAskPoliticsComment/ywAskPoliticsComment/pingJia", null, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评分成功");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");

            }
        });

    }

    private void sendInputData(String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("askPoliticsId", entity.getId());
        params.put("comment", comment);
        // Type "2" is the same type getComment loads, so the new comment belongs to the public
        // list.
        params.put("type", "2");
        HttpUtils.getInstance().Post(mActivity, params, "https://api.newsapp.example/jeecg-boot/ywAskPoliticsComment/ywAskPoliticsComment/add", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Instead of reloading, the list gets a locally built comment from
                // DataUtils.getWzComment at the top. The current items are copied, the list is
                // cleared, the new item is added and the copy is re-added. Example: [A, B] becomes
                // [N, A, B].
                AskPoliticsComment videoComment = DataUtils.getWzComment(mActivity, comment);
                List<AskPoliticsComment> list = new ArrayList<>();
                list.addAll(commentList);
                commentList.clear();
                commentList.add(videoComment);
                commentList.addAll(list);
                commentAdapter.notifyDataSetChanged();
                // The list is now non-empty, so the section is shown even if getComment had hidden
                // it.
                linearPersonComment.setVisibility(View.VISIBLE);

                //评论加分
                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Requires login. iscollection 1 calls unCollection, and any other value calls collection.
     */
    private void collect() {
        if (!isLogin()) return;
        if (entity.getIscollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://api.newsapp.example/jeecg-boot/askPolitics/askPolitics/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // The flag and icon change only in the success callbacks, so they follow the
                    // server. On error neither changes and the tap can simply be repeated.
                    entity.setIscollection(0);
                    ivLike.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://api.newsapp.example/jeecg-boot/askPolitics/askPolitics/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIscollection(1);
                    ivLike.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");

                }
            });
        }
    }
}
