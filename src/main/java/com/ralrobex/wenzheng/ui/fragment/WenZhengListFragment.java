/*
 * Shows a paged, pull-to-refresh list of ask-politics entries, loaded from one of four server list
 * endpoints picked by the type argument. onCreateView binds the views and builds the adapter in
 * initView, starts a refresh and then attaches listeners in initListener. initListener needs
 * mAdapter, so initView must run first. A refresh resets page to 1 and fetches 20 records, and
 * load-more bumps page and appends the next 20. onResume re-fetches every loaded page in one
 * request. mList is shared by the adapter, the click handlers and the network callbacks, and is
 * always changed in place.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.MyGridView;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.wenzheng.model.AskPolitics;
import com.ralrobex.wenzheng.ui.activity.WZDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class WenZhengListFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are
     * usable only while the view exists.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * The adapter keeps this same list, so it is cleared and filled in place, never reassigned.
     */
    private List<AskPolitics> mList = new ArrayList<>();
    private RecyclerAdapter<AskPolitics> mAdapter;

    /**
     * The default is replaced in initView by the argument. Any value other than the four constants
     * falls through to the comment-list endpoint in initData.
     */
    private int type = 1;
    /**
     * This is the 1-based number of the last chunk of 20 loaded. initData reads it for pageNo and
     * to decide whether to clear, and refreshData uses it to size a re-fetch.
     */
    private int page = 1;
    /**
     * Sent only for BMWZ requests. updateData can replace it.
     */
    private String id;
    /**
     * This is an optional reply filter. An empty value, as passed by the two-argument newInstance,
     * adds no filter parameter.
     */
    private String status;
    public static final int BMWZ = 1;      //部门问政
    public static final int MYWZ = 2;      //我的问政
    public static final int LIKEWZ = 3;    //收藏的问政
    public static final int COMMENTWZ = 4;    //问政评价

    /**
     * Passes an empty status, so requests carry no reply filter.
     */
    public static WenZhengListFragment newInstance(int type, String id) {
        return newInstance(type, id, "");
    }

    /**
     * @param type 1：部门问政
     *             2：我的问政
     *             3：收藏的问政
     * @param id   部门id
     */
    public static WenZhengListFragment newInstance(int type, String id, String status) {
        // initView reads these keys back, so the fragment must be created through newInstance or
        // getArguments would be missing.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("status", status);
        args.putString("id", id);

        WenZhengListFragment fragment = new WenZhengListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wen_zheng_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // This fires the refresh listener's first page load. The listener itself is attached just
        // after, in initListener.
        trlView.startRefresh();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume mList is still empty, so this does nothing and the initial load
        // comes from startRefresh.
        refreshData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // page must be reset before initData, which reads it both for pageNo and to choose
                // clearing the list and finishing the refresh.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is bumped inside the delayed runnable. The request therefore asks for the
                // new page, e.g. page 2 becomes pageNo 3.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, 500);
            }
        });

        // The position indexes mList directly, and the whole AskPolitics entry is handed to the
        // detail screen.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, WZDetailActivity.class);
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
        });

        mAdapter.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Delete is offered only for the user's own entries. Long presses in other list
                // types do nothing.
                if (type == MYWZ) {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("是否删除此条问政")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteData(position);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });

        // Tapping the empty view hides it and reloads from page 1 through the refresh listener.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });
    }

    private void refreshData() {
        // With nothing loaded yet there is nothing to keep current, so this waits for the first
        // page.
        if (mList.size() <= 0) {
            return;
        }

        // Asks for everything the user has scrolled through in one request. For example, page 3
        // gives pageSize 60, and pageNo is sent as 1.
        int pageSize = page * 20;
        initData(pageSize);
    }

    private void initData() {
        initData(20);
    }

    private void initData(int size) {
        Map<String, String> params = new HashMap<>();
        // A size above 20 is only ever a re-fetch from refreshData, so it starts at pageNo 1.
        // Otherwise the current page is requested with pageSize 20.
        params.put("pageNo", "" + (size > 20 ? 1 : page));
        params.put("pageSize", "" + size);
        if (!TextUtils.isEmpty(status)) {
            params.put("shifouhuifu", status);
        }

        String url;
        // Department lists also send the department id and repeat the status filter under the key
        // type.
        if (type == BMWZ) {
            url = "https://api.example/jeecg-boot/askDepts/ywAskDepts/queryAppPageList";
            params.put("id", id);
            if (!TextUtils.isEmpty(status)) {
                params.put("type", status);
            }
        } else if (type == MYWZ) {
            url = "https://api.example/jeecg-boot/askPolitics/askPolitics/mylist";
        } else if (type == LIKEWZ) {
            url = "https://api.example/jeecg-boot/askPolitics/askPolitics/mycollectionlist";
        } else {
            url = "https://api.example/jeecg-boot/askPolitics/askPolitics/MyCommentlist";
        }

        // The params are passed through joinParams and appended to the endpoint chosen above. The
        // result arrives in one of the two callbacks.
        HttpUtils.getInstance().GET(mActivity, url + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The response shape differs by type. For BMWZ the records sit under
                // result.askPoliticsList, and for the others directly under result. They are read
                // as a string and parsed into AskPolitics by fastjson.
                JSONObject jsonObject = body.optJSONObject("result");
                String records;
                if (type == BMWZ) {
                    records = jsonObject.optJSONObject("askPoliticsList").optString("records");
                } else {
                    records = jsonObject.optString("records");
                }
                List<AskPolitics> askPeoplesJson = JSON.parseArray(records, AskPolitics.class);
                // Page 1 or a re-fetch replaces the list. Any later page is appended. The matching
                // indicator is stopped either way.
                if (size > 20) {
                    mList.clear();
                }
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(askPeoplesJson);
                mAdapter.notifyDataSetChanged();
                // The empty view is shown whenever the list ends up with no entries, including
                // after a refresh that returns none.
                if (mList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // The spinner is stopped and a failed load-more gives its page back. The list is
                // left as it was.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                    // Only a normal load-more gives its page back. For example, a failed load from
                    // page 2 to 3 sets page to 2, so the next load-more asks for page 3 again,
                    // while a failed re-fetch leaves page unchanged.
                    if (size == 20) {
                        page--;
                    }
                }
            }
        });
    }

    private void initView() {
        // getArguments is assumed non-null here, which holds when newInstance created the
        // fragment.
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
        status = getArguments().getString("status");
        // Each row is bound through bindData, using the hot-item row layout.
        mAdapter = new RecyclerAdapter<AskPolitics>(mActivity, mList, R.layout.wen_zheng_hot_item_layout) {
            @Override
            protected void convert(ViewHolder holder, AskPolitics entity, int position) {
                bindData(holder, entity);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        initProgress(trlView);
    }

    /**
     * The position comes from the long press, and the entry's id is read from mList to build the
     * delete request.
     */
    private void deleteData(int position) {
        AskPolitics askPolitics = mList.get(position);
        HttpUtils.getInstance().Delete(mActivity, "https://api.example/jeecg-boot/askPolitics/askPolitics/delete?id=" + askPolitics.getId(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("问政删除成功");
                // The row is removed only after the server confirms. A failure just shows a toast
                // and leaves the list as it was.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                showToast("问政删除失败");
            }
        });
    }

    /**
     * Fills one row with the reply state, a heading with author, department and type, the send
     * time, the text and a media area for images or video.
     */
    private void bindData(final ViewHolder holder, final AskPolitics entity) {

        holder.setImageUrl(mActivity, R.id.profile_image, entity.getCreateByAvatar());
        TextView text_sq_type = (TextView) holder.getView(R.id.text_sq_type);
        TextView text_hf_type = (TextView) holder.getView(R.id.text_hf_type);
        View relative_video = holder.getView(R.id.relative_video);  //视频布局的
        View iv_play = holder.getView(R.id.iv_play);          //视频播放按钮
        ImageView iv_video = (ImageView) holder.getView(R.id.iv_video);
        ImageView iv_video_wz = (ImageView) holder.getView(R.id.iv_video_wz);
        String typeName = "";

        // A reply code of "1" shows as replied in the content colour. "0" and any other code show
        // as not replied in red.
        switch (entity.getShifouhuifu()) {
            case "0":
                text_hf_type.setText("未回复");
                text_hf_type.setTextColor(getMyColor(R.color.red));
                break;
            case "1":
                text_hf_type.setText("已回复");
                text_hf_type.setTextColor(getMyColor(R.color.textContentColor));
                break;
            default:
                text_hf_type.setText("未回复");
                text_hf_type.setTextColor(getMyColor(R.color.red));
                break;
        }

        // Type codes 1 to 3 map to a label. Any other code leaves typeName empty, so the heading
        // ends after the colon.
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

        // The heading is built as HTML so Html.fromHtml can colour the author and department
        // names.
        String content = "<label><font color=\"#2a86c8\">" + entity.getCreateByName() + "</font> 向 <font color=\"#2a86c8\"> " + entity.getAskDeptName() + " </font> ：" + typeName + "</label>";
        MyGridView gridView = (MyGridView) holder.getView(R.id.grid_view);
        text_sq_type.setText(Html.fromHtml(content));
        holder.setText(R.id.text_send_time, entity.getCreateTime());
        holder.setText(R.id.text_content, entity.getContext());

        // askImgs is a comma-separated list. imageCount keeps the full count while imageList keeps
        // at most three. For example, "a,b,c,d,e" gives imageCount 5 and imageList [a, b, c].
        String askImgs = entity.getAskImgs();
        List<String> imageList = new ArrayList<>();
        int imageCount = 0;
        if (!TextUtils.isEmpty(askImgs)) {
            String[] split = askImgs.split(",");
            imageCount = split.length;
            for (String s : split) {
                imageList.add(s);
                //最多显示三张
                if (imageList.size() == 3) {
                    break;
                }
            }
        }
        // This is a final copy so the anonymous grid adapter below can capture the count.
        int finalImageCount = imageCount;

        // The small video badge appears only when an entry has at least one image and also a video
        // URL.
        if (finalImageCount >= 1 && !TextUtils.isEmpty(entity.getVideoUrl())) {
            iv_video_wz.setVisibility(View.VISIBLE);
        } else {
            iv_video_wz.setVisibility(View.GONE);
        }

        // A single image is shown in the video frame without the play button, and the grid is
        // hidden.
        if (finalImageCount == 1) {
            //如果只有一张的话, 显示成视频
            relative_video.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            ImageLoader.loadThumbnailImageUrl(mActivity, imageList.get(0), iv_video);
        } else if (finalImageCount > 1) {
            //如果大于多张的话显示成图片
            relative_video.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind. The tile at position 2, the third one,
            // shows the total count, so five images show "5张图" there. With only two images no tile
            // carries the count.
            UniversalAdapter<String> adapter = new UniversalAdapter<String>(mActivity, imageList, R.layout.wz_image_item_layout) {
                @Override
                public void convert(UniversalViewHolder holder, int position, String s) {
                    // The shared image item layout has a delete icon, which is hidden in this
                    // read-only list.
                    holder.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.GONE);
                    TextView textImageCount = (TextView) holder.getView(R.id.text_image_count);
                    holder.setImageUrl(mActivity, R.id.iv_image, s);
                    if (position == 2) {
                        textImageCount.setVisibility(View.VISIBLE);
                        textImageCount.setText(finalImageCount + "张图");
                    } else {
                        textImageCount.setVisibility(View.GONE);
                    }
                }
            };
            gridView.setAdapter(adapter);
        } else {
            // With no images, the video frame shows the video's thumbnail and play button if there
            // is a video URL. Otherwise the whole media area is hidden.
            gridView.setVisibility(View.GONE);
            //判断视频是否存在, 如果存在则显示
            if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                relative_video.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                ImageLoader.loadThumbnailImageUrl(mActivity, entity.getVideoUrlImg(), iv_video);
            } else {
                relative_video.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Switches to another department and reloads from page 1 through the refresh listener. It
     * needs the view to exist, since it uses trlView.
     */
    public void updateData(String id) {
        this.id = id;
        trlView.startRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone stops the bound fields from holding views that no
        // longer exist.
        unbinder.unbind();
    }
}
