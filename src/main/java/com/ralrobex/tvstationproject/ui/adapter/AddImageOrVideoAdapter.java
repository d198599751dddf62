/*
 * Backs a grid of chosen media tiles and appends trailing add-image and add-video tiles. Every
 * call to getCount rebuilds the display list mList from the inherited list and recomputes two
 * flags: whether any video (type 1) exists, and whether the image (type 0) count has reached
 * maxImageCount. getView then reads mList by position. The delete button removes an item from the
 * inherited list and calls notifyDataSetChanged, so the next getCount rebuilds the display list
 * and may bring the add tiles back.
 */
package com.ralrobex.tvstationproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddImageOrVideoAdapter extends UniversalAdapter<ChooseImageVideoModel> {

    /**
     * Defaults to 0 until setMaxImageCount is called. With 0, any non-empty list satisfies i >=
     * maxImageCount, so the add-image tile disappears as soon as one item exists.
     */
    private int maxImageCount;
    private boolean isVideoHave = false;
    /**
     * Display list that this adapter owns. It is separate from the inherited list: the
     * constructor's mList argument is handed to super, not stored here.
     */
    private List<ChooseImageVideoModel> mList = new ArrayList<>();
    /**
     * Public, and recomputed on every getCount, so a caller reading it sees the result of the most
     * recent count.
     */
    public boolean isImageCountMax = false;
    /**
     * Set to true when a network-loaded video is deleted. Nothing in this class resets it.
     */
    private boolean isNetVideoDelete = false;

    public AddImageOrVideoAdapter(Context context, List<ChooseImageVideoModel> mList, int layoutRes) {
        super(context, mList, layoutRes);
    }

    public boolean isNetVideoDelete() {
        return isNetVideoDelete;
    }

    /**
     * Left empty because all rendering happens in the overridden getView below, which never calls
     * this method.
     */
    @Override
    public void convert(UniversalViewHolder holder, int position, ChooseImageVideoModel chooseImageVideoModel) {

    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public List<ChooseImageVideoModel> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // Clearing first stops repeated getCount calls from stacking up duplicate items and extra
        // placeholder tiles.
        mList.clear();
        if (list != null && list.size() > 0) {
            // The loop stops at the first video, so isVideoHave ends true if any item has type 1
            // and false otherwise.
            for (ChooseImageVideoModel model : list) {
                if (model.getType() == 1) {
                    isVideoHave = true;
                    break;
                } else {
                    isVideoHave = false;
                }
            }
            int i = 0;
            for (ChooseImageVideoModel model : list) {
                if (model.getType() == 0) {
                    i++;
                }
            }
            // Example: with maxImageCount 9, nine images set the flag and hide the add-image tile,
            // while eight images keep the tile and it shows "8/9".
            if (i >= maxImageCount) {
                isImageCountMax = true;
            } else {
                isImageCountMax = false;
            }
        } else {
            isVideoHave = false;
            isImageCountMax = false;
        }
        mList.addAll(list);
        // Append the "add image" (type 2) and "add video" (type 3) placeholder items
        if (!isImageCountMax) {
            mList.add(new ChooseImageVideoModel("", 2));
        }
        if (!isVideoHave) {
            mList.add(new ChooseImageVideoModel("", 3));
        }
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // position indexes the display list, which getCount has just rebuilt with the real items
        // first and the placeholders after them.
        ChooseImageVideoModel model = mList.get(position);
        if (model.getType() == 2) {
            View item = LayoutInflater.from(context).inflate(R.layout.add_image_layout, parent, false);
            int i = 0;
            for (ChooseImageVideoModel cModel : list) {
                if (cModel.getType() == 0) {
                    i++;
                }
            }
            TextView tvImageContent = item.findViewById(R.id.tv_image_content);
            // With no images yet the tile shows the add prompt. Otherwise it shows a count such as
            // "3/9".
            if (i == 0) {
                tvImageContent.setText("添加图片");
            } else {
                tvImageContent.setText(i + "/" + maxImageCount);
            }
            return item;
        } else if (model.getType() == 3) {
            View item = LayoutInflater.from(context).inflate(R.layout.add_video_layout, parent, false);
            return item;
        } else {
            View item = LayoutInflater.from(context).inflate(R.layout.short_document_image_item_layout, parent, false);
            ImageView imageView = item.findViewById(R.id.iv_image);
            ImageView ivDelete = item.findViewById(R.id.iv_delete);
            ImageView ivVideoPlay = item.findViewById(R.id.iv_video_play);
            String path = model.getPath();

            // Type 0 hides the play badge. Any other type that reaches this branch, which means a
            // video, shows it.
            if (model.getType() == 0) {
                ivVideoPlay.setVisibility(View.GONE);
            } else {
                ivVideoPlay.setVisibility(View.VISIBLE);
            }

            // isNet chooses between loading from a URL and loading from a local file path.
            if (model.isNet()) {
                ImageLoader.loadImageUrl(context, path, imageView);
            } else {
                ImageLoader.loadImageFile(context, path, imageView);
            }

            ivDelete.setOnClickListener(v -> {
                // The display list puts the real items first, in the inherited list's order, so
                // for these tiles the display position is also the correct index into list.
                ChooseImageVideoModel model1 = list.get(position);
                if (model1.getType() == 1) {
                    if (model1.isNet()) {
                        isNetVideoDelete = true;
                    }
                }
                // notifyDataSetChanged triggers a fresh getCount. Removing the only video brings
                // back the add-video tile, and dropping below the maximum brings back the
                // add-image tile.
                list.remove(position);
                notifyDataSetChanged();
            });
            return item;
        }
    }
}
