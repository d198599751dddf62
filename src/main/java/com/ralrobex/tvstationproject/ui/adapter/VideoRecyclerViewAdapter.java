/*
 * Binds a list of ShortVideoEntity items to RecyclerView rows. Each row has a VideoView player,
 * cover and avatar images, like and collect icons, counts and text. A VideoHolder finds its views
 * and builds its StandardVideoController once. onBindViewHolder then fills that holder from the
 * entity at the given position and rewires the click handlers. Taps on the share, like, collect
 * and comment areas go to the VideoRecyclerViewAdapterListener, and taps or long presses on the
 * whole row go to the item listeners, each with the bound position; every callback is skipped
 * while its listener is unset.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.ui.adapter.delegate.OnItemClickListener;
import com.ralrobex.tvstationproject.ui.adapter.delegate.OnItemLongClickListener;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder. The constructor replaces it with the
     * caller's own list reference, so later changes to that list appear only after the matching
     * notify call on the adapter.
     */
    private List<ShortVideoEntity> videos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public VideoRecyclerViewAdapter(List<ShortVideoEntity> videos) {
        this.videos = videos;
    }


    /**
     * Receives the four action callbacks. It may stay null, in which case taps on those areas do
     * nothing.
     */
    private VideoRecyclerViewAdapterListener videoRecyclerViewAdapterListener;

    public void setVideoRecyclerViewAdapterListener(VideoRecyclerViewAdapterListener videoRecyclerViewAdapterListener) {
        this.videoRecyclerViewAdapterListener = videoRecyclerViewAdapterListener;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params of the row root be resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_layout, parent, false);
        return new VideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        ShortVideoEntity entity = videos.get(position);
        // The cover image goes into the controller's own thumbnail view rather than a view of the
        // row layout.
        ImageView thumb = holder.controller.getThumb();
        // A fresh header map per bind carries the entity type under the key videoType together
        // with the URL; the entity's video id is what is passed as the URL.
        Map<String, String> headers = new HashMap<>();
        headers.put("videoType", entity.getType());
        holder.mVideoView.setUrl(entity.getVideoId(), headers);
        holder.controller.setEnableOrientation(true);
        holder.controller.setTitle(entity.getName());
        // Reuses the single controller that the holder constructor created, rather than making a
        // new one on every bind.
        holder.mVideoView.setVideoController(holder.controller);
        // Looping makes a finished clip restart instead of stopping.
        holder.mVideoView.setLooping(true);
        ImageLoader.loadImageUrl(thumb.getContext(), entity.getCoverUrl(), thumb);
        ImageLoader.loadThumbnailImageUrl(thumb.getContext(), entity.getCreateByAvatar(), holder.ivUserIcon);
        // A flag of 0 shows the not-liked icon, and any other value, such as 1, shows the liked
        // one; the collect flag below follows the same rule.
        if (entity.getIsLike() == 0) {
            holder.ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
        } else {
            holder.ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }

        if (entity.getIsCollection() == 0) {
            holder.ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
        } else {
            holder.ivCollect.setImageResource(R.mipmap.detail_title_collected);
        }
        // Concatenating with an empty string hands setText a String. For an int count,
        // setText(int) would instead look up a string resource with that id.
        holder.tvCommentCount.setText("" + entity.getCommentNum());
        holder.tvLikeCount.setText("" + entity.getLikeNum());
        holder.tvUserName.setText(entity.getCreateByName());
        holder.tvSendTime.setText(entity.getCreateTime());
        holder.tvShortVideoTitle.setText(entity.getName());

        // Each listener captures the position passed to this bind, so a tap reports the index the
        // row was last bound at. The adapter listener is read at tap time, so a listener set after
        // binding still receives the call.
        holder.linearShare.setOnClickListener(view -> {
            if (videoRecyclerViewAdapterListener != null) {
                videoRecyclerViewAdapterListener.shareVideo(position);
            }
        });

        holder.linearLike.setOnClickListener(view -> {
            if (videoRecyclerViewAdapterListener != null) {
                videoRecyclerViewAdapterListener.likeVideo(position);
            }
        });

        holder.linearCollect.setOnClickListener(view -> {
            if (videoRecyclerViewAdapterListener != null) {
                videoRecyclerViewAdapterListener.collectVideo(position);
            }
        });


        holder.linearComment.setOnClickListener(view -> {
            if (videoRecyclerViewAdapterListener != null) {
                videoRecyclerViewAdapterListener.commentVideo(position);
            }
        });


        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemClick(view, position);
                }
                // Returning true marks the long press as handled, so a normal click is not also
                // delivered when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return videos.size();
    }

    /**
     * Callbacks for the four action areas of a row. Each callback gets the adapter position the
     * row was bound at.
     */
    public interface VideoRecyclerViewAdapterListener {
        void shareVideo(int position);

        void likeVideo(int position);

        void collectVideo(int position);

        void commentVideo(int position);
    }

    /**
     * Holds the views of one row and its own player controller. RecyclerView reuses a holder for
     * different positions, so everything tied to an entity is set in onBindViewHolder.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private View linearShare;
        private View linearLike;
        private View linearCollect;
        private View linearComment;
        private TextView tvLikeCount;
        private TextView tvCommentCount;
        private TextView tvSendTime;
        private TextView tvUserName;
        private TextView tvShortVideoTitle;
        private VideoView mVideoView;
        private StandardVideoController controller;
        private ImageView ivUserIcon;
        private ImageView ivLike;
        private ImageView ivCollect;

        VideoHolder(View itemView) {
            super(itemView);
            linearShare = itemView.findViewById(R.id.linear_share);
            linearLike = itemView.findViewById(R.id.linear_like);
            linearCollect = itemView.findViewById(R.id.linear_collect);
            linearComment = itemView.findViewById(R.id.linear_comment);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            tvSendTime = itemView.findViewById(R.id.tv_send_time);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvShortVideoTitle = itemView.findViewById(R.id.tv_short_video_title);
            mVideoView = itemView.findViewById(R.id.video_view);

            // 16:9 player sized to the screen width
            int widthPixels = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            // Integer math rounds down before the extra pixel is added: a screen 1080 px wide
            // gives 1080 * 9 / 16 = 607, plus 1, so the player is 608 px high.
            mVideoView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, widthPixels * 9 / 16 + 1));

            // One controller per holder, kept across rebinds and attached to the player in
            // onBindViewHolder.
            controller = new StandardVideoController<>(itemView.getContext());
            controller.setEnableOrientation(true);
        }
    }

    /**
     * Either item listener may be left unset, because the handlers check for null when the event
     * happens.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
