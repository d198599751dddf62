/*
 * RecyclerView adapter for a news feed that chooses a row layout from each entity's showImgType: 1
 * news_big_item_layout, 2 news_small_item_layout, 3 news_more_img_item_layout, and 4
 * news_zhuan_ti_item_layout. Type 4 uses its own layout only when the entity's type is "zhuanlan";
 * otherwise getItemViewType and convert both treat it as type 1. In the big, small and multi-image
 * rows, handleEntity swaps a column entity for its first article, so the row body shows that
 * article while the header shows the column title. Clicks are passed out through the optional
 * NewAdapterListener.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerAdapter<NewsEntity> {

    /**
     * Optional. Every click handler checks it for null, so taps do nothing until
     * setNewAdapterListener is called.
     */
    private NewAdapterListener newAdapterListener;

    public NewsAdapter(Context context, List<NewsEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public int getItemViewType(int position) {

        NewsEntity newsEntity = list.get(position);
        Integer showImgType = newsEntity.getShowImgType();
        // Example: showImgType 4 with type "news" returns view type 1 and shares holders with big
        // rows, while showImgType 4 with type "zhuanlan" returns 4.
        if (showImgType == 4) {
            if (!"zhuanlan".equals(newsEntity.getType())) {
                showImgType = 1;
            }
        }
        return showImgType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                return ViewHolder.get(context, parent, R.layout.news_big_item_layout);
            case 2:
                return ViewHolder.get(context, parent, R.layout.news_small_item_layout);
            case 3:
                return ViewHolder.get(context, parent, R.layout.news_more_img_item_layout);
            case 4:
                return ViewHolder.get(context, parent, R.layout.news_zhuan_ti_item_layout);
            default:
                // Any value outside 1–4 falls back to the base class holder built from the
                // constructor's layoutId.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void convert(ViewHolder holder, NewsEntity entity, int position) {

        // This switches on the raw showImgType again rather than on the view type, so the type-4
        // split here must match getItemViewType or the holder's layout and the binding code will
        // disagree. Values outside 1–4 bind nothing.
        switch (entity.getShowImgType()) {
            case 1:
                loadBigLayout(holder, entity, position);
                break;
            case 2:
                loadSmallLayout(holder, entity, position);
                break;
            case 3:
                loadMoreImgLayout(holder, entity, position);
                break;
            case 4:
                String type = entity.getType();
                if ("zhuanlan".equals(type)) {
                    loadZhuanTiLayout(holder, entity, position);
                } else {
                    loadBigLayout(holder, entity, position);
                }
                break;
        }
    }

    private void loadSmallLayout(ViewHolder holder, NewsEntity newsEntity, int position) {

        // The title, counts and date come from the entity returned by handleEntity, which may be
        // the column's first article. The column header further down uses the original
        // newsEntity's title.
        NewsEntity entity = handleEntity(newsEntity);
        holder.setText(R.id.info_title, entity.getTitle());
        holder.setText(R.id.info_author, "热度:" + StringUtlis.handCount(entity.getHitcount().intValue())
                + "        评论:" + entity.getCommentNum());
        holder.setText(R.id.info_date, entity.getPublishedTime());

        ImageView info_icon = holder.getView(R.id.info_icon);
        ImageLoader.imageToGray(info_icon);
        ImageLoader.loadThumbnailImageUrl(context, StringUtlis.getNewsImg(entity), info_icon);
        View linearZhuanTi = holder.getView(R.id.linear_zhuan_ti_title);
        String type = entity.getType();
        // For a column row the type is "zhuanlan" either way: handleEntity sets it on the
        // swapped-in article, and an unswapped column entity already carries it.
        if ("zhuanlan".equals(type)) {
            linearZhuanTi.setVisibility(View.VISIBLE);
            holder.getView(R.id.linear_more_layout).setOnClickListener(view -> {
                if (newAdapterListener != null) {
                    newAdapterListener.onToZhuanTi(newsEntity);
                }
            });
            holder.setText(R.id.text_zhuan_ti_name, newsEntity.getTitle());
        } else {
            // Hidden explicitly because holders are reused between column rows and ordinary rows.
            linearZhuanTi.setVisibility(View.GONE);
        }
    }

    private void loadBigLayout(ViewHolder holder, NewsEntity newsEntity, int position) {

        NewsEntity entity = handleEntity(newsEntity);
        holder.setText(R.id.tv_news_big_name, entity.getTitle());
        holder.setText(R.id.tv_news_big_time, entity.getPublishedTime()
                + "        热度:" + StringUtlis.handCount(entity.getHitcount().intValue())
                + "        评论:" + entity.getCommentNum());

        ImageView iv_news_big_icon = holder.getView(R.id.iv_news_big_icon);
        ImageLoader.imageToGray(iv_news_big_icon);
        ImageLoader.loadThumbnailImageUrl(context, StringUtlis.getNewsImg(entity), iv_news_big_icon);
        View linearZhuanTi = holder.getView(R.id.linear_zhuan_ti_title);
        String type = entity.getType();
        if ("zhuanlan".equals(type)) {
            linearZhuanTi.setVisibility(View.VISIBLE);
            holder.getView(R.id.linear_more_layout).setOnClickListener(view -> {
                if (newAdapterListener != null) {
                    newAdapterListener.onToZhuanTi(newsEntity);
                }
            });
            holder.setText(R.id.text_zhuan_ti_name, newsEntity.getTitle());
        } else {
            linearZhuanTi.setVisibility(View.GONE);
        }
    }

    private void loadMoreImgLayout(ViewHolder holder, NewsEntity newsEntity, int position) {

        NewsEntity entity = handleEntity(newsEntity);
        holder.setText(R.id.tv_news_big_name, entity.getTitle());
        holder.setText(R.id.tv_news_big_time, entity.getPublishedTime() + "        热度:"
                + StringUtlis.handCount(entity.getHitcount().intValue())
                + "        评论:" + entity.getCommentNum());

        RecyclerView recyclerView = holder.getView(R.id.image_recycler_view);

        // Example: "a.jpg,b.jpg" becomes two grid cells, while a string with no comma becomes a
        // single cell holding the whole string.
        boolean contains = entity.getImg().contains(",");
        List<String> imgList = new ArrayList<>();
        if (contains) {
            String[] split = entity.getImg().split(",");
            for (int i = 0; i < split.length; i++) {
                imgList.add(split[i]);
            }
        } else {
            imgList.add(entity.getImg());
        }
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(context, imgList, R.layout.image_small_item_layout) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv_item = holder.getView(R.id.iv_item);
                ImageLoader.loadThumbnailImageUrl(context, s, iv_item);
                ImageLoader.imageToGray(iv_item);
            }
        };
        // Turning off nested scrolling lets the outer feed handle scrolling instead of the inner
        // grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        View linearZhuanTi = holder.getView(R.id.linear_zhuan_ti_title);
        String type = entity.getType();
        if ("zhuanlan".equals(type)) {
            linearZhuanTi.setVisibility(View.VISIBLE);
            holder.getView(R.id.linear_more_layout).setOnClickListener(view -> {
                if (newAdapterListener != null) {
                    newAdapterListener.onToZhuanTi(newsEntity);
                }
            });
            holder.setText(R.id.text_zhuan_ti_name, newsEntity.getTitle());
        } else {
            linearZhuanTi.setVisibility(View.GONE);
        }
    }

    /**
     * 加载专题布局
     */
    private void loadZhuanTiLayout(ViewHolder holder, NewsEntity entity, int position) {

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // If the holder lacks this view, the method returns before binding anything, including the
        // header title.
        if (recyclerView == null) {
            return;
        }
        // This is a copy of the column's article list and is empty when that list is null. The
        // click handler below indexes the copy, which has the same order as the original.
        List<NewsEntity> list = new ArrayList<>();
        if (entity.getCloumnNewsList() != null
                && entity.getCloumnNewsList().size() > 0) {

            list.addAll(entity.getCloumnNewsList());
        }
        RecyclerAdapter<NewsEntity> adapter = new RecyclerAdapter<NewsEntity>(context,
                list, R.layout.zhuan_ti_item_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity newsEntity, int position) {

                // If any step throws, for example because an article's img is null, the remaining
                // steps for that item are skipped and any text already set stays.
                try {

                    holder.setText(R.id.text_title, newsEntity.getTitle());
                    holder.setText(R.id.text_time, newsEntity.getCreateTime());
                    // Only the first comma-separated image is shown for each article.
                    String[] split = newsEntity.getImg().split(",");
                    ImageView iv_item = holder.getView(R.id.iv_item);
                    ImageLoader.imageToGray(iv_item);
                    ImageLoader.loadThumbnailImageUrl(context, split[0], iv_item);
                } catch (Exception e) {

                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, childPosition) -> {

            if (newAdapterListener != null) {
                newAdapterListener.onNewsDetail(list.get(childPosition));
            }
        });

        // Here the header passes the column entity itself, which is also the original entity in
        // the other layouts.
        holder.getView(R.id.linear_more_layout).setOnClickListener(view -> {
            if (newAdapterListener != null) {
                newAdapterListener.onToZhuanTi(entity);
            }
        });
        holder.setText(R.id.text_zhuan_ti_name, entity.getTitle());
    }

    /**
     * For a "zhuanlan" entity with at least one article, returns that first article. Otherwise it
     * returns the argument unchanged, including for a column with an empty or null list.
     */
    private NewsEntity handleEntity(NewsEntity newsEntity) {

        NewsEntity entity = newsEntity;
        String type = entity.getType();
        if ("zhuanlan".equals(type)) {
            List<NewsEntity> cloumnNewsList = entity.getCloumnNewsList();
            if (cloumnNewsList != null && cloumnNewsList.size() > 0) {
                entity = cloumnNewsList.get(0);
                // This changes the article object itself, so it stays typed "zhuanlan" afterwards,
                // including when it is later shown in a column row or passed to onNewsDetail.
                entity.setType("zhuanlan");
            }
        }
        return entity;
    }

    public void setNewAdapterListener(NewAdapterListener newAdapterListener) {
        this.newAdapterListener = newAdapterListener;
    }

    /**
     * onNewsDetail is fired by the items in a column row's horizontal list. onToZhuanTi is fired
     * by the header area of any row whose type is "zhuanlan".
     */
    public interface NewAdapterListener {

        void onNewsDetail(NewsEntity entity);

        void onToZhuanTi(NewsEntity entity);
    }

}
