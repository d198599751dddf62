/*
 * Shows the chosen media items as a grid of thumbnails, each with a delete button. convert picks
 * the thumbnail source from the model's type and whether it is remote: type 4 gets a fixed icon,
 * other types load from a URL when isNet is true or from a local file otherwise, and type 1 also
 * shows a play overlay. Deleting removes the item from the adapter's list and refreshes the view.
 * Deleting a remote type 1 item sets a flag that isNetVideoDelete reports to callers.
 */
package com.ralrobex.wenzheng.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.List;

/**
 * 选择的图片视频展示
 */

public class IVSAdapter extends UniversalAdapter<ChooseImageVideoModel> {

    /**
     * 视频是否存在
     */
    private boolean isVideoHave = false;
    /**
     * 图片是否到达最大数
     */
    public boolean isImageCountMax = false;
    /**
     * 网络视频是否被删除
     *
     * @return
     */
    public boolean isNetVideoDelete() {
        // Nothing in this class sets the flag back to false, so once true it stays true for the
        // life of the adapter.
        return isNetVideoDelete;
    }

    /**
     * 视频是网络视频删除
     */
    private boolean isNetVideoDelete = false;

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    private int maxImageCount;

    public IVSAdapter(Context context, List<ChooseImageVideoModel> list,
                      int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void convert(UniversalViewHolder holder, final int position, ChooseImageVideoModel chooseImageVideoModel) {
        final ChooseImageVideoModel model = list.get(position);
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        ImageView ivDelete = (ImageView) holder.getView(com.yalantis.ucrop.R.id.iv_delete);
        ImageView iv_video_play = (ImageView) holder.getView(R.id.iv_video_play);
        String path = model.getPath();
        // Setting visibility in both branches means a reused row never keeps the play overlay of
        // the item it showed before.
        if (model.getType() == 1) {
            iv_video_play.setVisibility(View.VISIBLE);
        } else {
            iv_video_play.setVisibility(View.GONE);
        }
        if (model.isNet()) {
            if (model.getType() == 4) {
                ivImage.setImageResource(R.mipmap.icon_lu_yin_type);
            } else {
                ImageLoader.loadImageUrl(context, path, ivImage);
            }
        } else {
            if (model.getType() == 4) {
                ivImage.setImageResource(R.mipmap.icon_lu_yin_type);
            } else {
                ImageLoader.loadImageFile(context, path, ivImage);
            }
        }

        // The listener captures the position of this bind; notifyDataSetChanged rebinds the rows
        // so later taps use current positions, for example deleting item 0 of 3 shifts items 1 and
        // 2 to positions 0 and 1.
        ivDelete.setOnClickListener(view -> {
            ChooseImageVideoModel imageVideoModel = list.get(position);
            // Only a remote type 1 item sets the flag; local items and other types are simply
            // removed.
            if (imageVideoModel.getType() == 1 && imageVideoModel.isNet()) {
                isNetVideoDelete = true;
            }
            list.remove(position);
            notifyDataSetChanged();
        });
    }

}
