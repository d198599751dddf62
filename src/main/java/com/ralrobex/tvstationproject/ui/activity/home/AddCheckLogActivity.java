/*
 * Runs a screen for adding a patrol log, where the user attaches up to eight photos shown in a
 * four-column grid, or a single video. photoList holds the chosen photo paths and is the source
 * for mList, the adapter's items. updateData rebuilds mList from photoList, adding an "add_img"
 * placeholder cell while there is room, then updateUiShowHide switches between the empty-media,
 * photo and video panels. Photos arrive through onActivityResult after the camera is opened from
 * PhotoWindow, and deleting a cell edits both lists before rebuilding. onCreate must bind views
 * before initView, and initView must create photoWindow and mAdapter before initListener registers
 * listeners on them.
 */
package com.ralrobex.tvstationproject.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.CodeValueBean;
import com.ralrobex.tvstationproject.model.ImageChooseEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.window.PhotoWindow;
import com.ralrobex.tvstationproject.utils.FileUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddCheckLogActivity extends BaseActivity {
    private final int TO_LOCATION_CODE = 110;    //跳转至定位
    /**
     * Results for this code draw the preview stored in previewPath into ivVideo.
     */
    private final int TO_VIDEO_CODE = 120; //跳转至拍摄

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.grid_img_view)
    RecyclerView gridImgView;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.tv_summit)
    TextView tvSummit;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_start_video)
    ImageView ivStartVideo;
    @BindView(R.id.linear_add_media)
    LinearLayout linearAddMedia;
    @BindView(R.id.relative_image)
    RelativeLayout relativeImage;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;

    /**
     * Null or empty means no video; updateUiShowHide tests with TextUtils.isEmpty, so both cases
     * count as none.
     */
    private String videoPath;
    private String previewPath;
    private PhotoWindow photoWindow;
    private RecyclerAdapter<ImageChooseEntity> mAdapter;

    private CodeValueBean wenWuBean;  //文物
    private CodeValueBean checkTypeBean;  //巡查类型

    /**
     * Rebuilt from photoList by updateData; the delete handler removes one cell but then triggers
     * a full rebuild.
     */
    private List<ImageChooseEntity> mList = new ArrayList<>();

    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Limits the grid: with 7 photos there are 8 cells including the placeholder; with 8 photos
     * there are 8 cells and no placeholder.
     */
    private int maxImgCount = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        // Views must be bound first because initView writes to baseTitleName and gridImgView.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        photoWindow.setOnChoosePhotoListener(new PhotoWindow.OnChoosePhotoListener() {
            @Override
            public void openAlbum() {

            }

            @Override
            public void openCamera() {
                // Calls the inherited openCamera; a successful capture comes back in
                // onActivityResult under PICK_FROM_CAMERA.
                AddCheckLogActivity.this.openCamera();
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            ImageChooseEntity imageChooseEntity = mList.get(position);
            // Only the placeholder cell opens the photo window; tapping an existing photo does
            // nothing.
            if ("add_img".equals(imageChooseEntity.getType())) {
                photoWindow.showWindow(gridImgView);
            }
        });
    }

    private void initView() {
        baseTitleName.setText("添加巡查");
        mAdapter = new RecyclerAdapter<ImageChooseEntity>(mActivity, mList, R.layout.more_image_item) {
            @Override
            protected void convert(ViewHolder holder, ImageChooseEntity imageChooseEntity, int position) {
                bindData(holder, imageChooseEntity, position);
            }
        };
        // Four columns per row; nested scrolling is turned off so the grid does not scroll on its
        // own inside a scrolling parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        gridImgView.setLayoutManager(gridLayoutManager);
        gridImgView.setAdapter(mAdapter);
        gridImgView.setNestedScrollingEnabled(false);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(300L);
        defaultItemAnimator.setRemoveDuration(300L);
        defaultItemAnimator.setMoveDuration(300L);
        gridImgView.setItemAnimator(defaultItemAnimator);
        // Created here because initListener, which runs next, registers its choose-photo listener
        // on this window.
        photoWindow = new PhotoWindow(mActivity);

    }

    private void bindData(ViewHolder holder, ImageChooseEntity imageChooseEntity, int position) {
        ImageView ivItem = holder.getView(R.id.img_item);
        ImageView imageDelete = holder.getView(R.id.img_delete);

        String path = imageChooseEntity.getPath();
        // The placeholder has no path, so it shows the add icon and hides its delete button.
        if ("add_img".equals(imageChooseEntity.getType())) {
            ivItem.setImageResource(R.mipmap.ic_add_bg);
            imageDelete.setVisibility(View.GONE);
        } else {
            // Paths starting with "http" load as remote URLs, while any other path loads as a
            // local file.
            if (path.startsWith("http")) {
                ImageLoader.loadImageUrl(mActivity, path, ivItem);
            } else {
                ImageLoader.loadImageFile(mActivity, path, ivItem);
            }
            imageDelete.setVisibility(View.VISIBLE);
        }
        // Removes the tapped cell, then the first photoList entry equal to its path, then
        // rebuilds; for photoList [a, b], deleting b leaves [a] and a grid of a plus the
        // placeholder.
        imageDelete.setOnClickListener((View view) -> {
                    mList.remove(position);
                    for (int i = 0; i < photoList.size(); i++) {
                        String s = photoList.get(i);
                        if (s.equals(path)) {
                            photoList.remove(i);
                            break;
                        }
                    }
                    updateData(photoList);
                }
        );
    }

    private void initData() {

    }

    private final int REQUESTCODE = 19;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 741:
                    // Passes photoList itself, so updateData skips the copy and only rebuilds the
                    // grid and panels.
                    updateData(photoList);
                    break;
                case TO_VIDEO_CODE:  //拍摄视频
                    ImageLoader.loadImageFile(mActivity, previewPath, ivVideo);
                    ivStartVideo.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                    updateUiShowHide();
                    break;
                case PICK_FROM_CAMERA: //拍照
                    // imagePath is the inherited field holding the captured photo's path; it is
                    // appended and the grid is rebuilt.
                    photoList.add(imagePath);
                    updateData(photoList);
                    break;
                default:
                    break;
            }
        }
    }

    private void updateUiShowHide() {
        // The add-media row shows only when there is neither a video nor any photo.
        if (TextUtils.isEmpty(videoPath) && photoList.size() <= 0) {
            linearAddMedia.setVisibility(View.VISIBLE);
        } else {
            linearAddMedia.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoPath)) {
            relativeVideo.setVisibility(View.VISIBLE);
            relativeImage.setVisibility(View.GONE);
        } else {
            relativeVideo.setVisibility(View.GONE);
        }

        // This check runs after the video check, so when both exist the photo panel wins and the
        // video panel is hidden.
        if (photoList.size() > 0) {
            relativeVideo.setVisibility(View.GONE);
            relativeImage.setVisibility(View.VISIBLE);
        } else {
            relativeImage.setVisibility(View.GONE);
        }
    }

    private void updateData(ArrayList<String> list) {

        // The identity check matters: clearing photoList and then adding from the same list would
        // leave it empty.
        if (list != null && list != photoList) {
            photoList.clear();
            photoList.addAll(list);
        }

        mList.clear();
        for (String string : photoList) {
            ImageChooseEntity imageChooseEntity = new ImageChooseEntity();
            imageChooseEntity.setType("preview_img");
            imageChooseEntity.setPath(string);
            mList.add(imageChooseEntity);
        }

        // The placeholder is appended last, so it always sits in the final grid cell.
        if (photoList.size() < maxImgCount) {
            ImageChooseEntity imageChooseEntity = new ImageChooseEntity();
            imageChooseEntity.setType("add_img");
            mList.add(imageChooseEntity);
        }
        // A full refresh is needed because every cell may have shifted after the rebuild.
        mAdapter.notifyDataSetChanged();

        updateUiShowHide();
    }

    /**
     * The title's right text and tv_summit both lead to submit; the back icon closes the screen.
     */
    @OnClick({R.id.base_title_icon, R.id.base_title_right_text, R.id.iv_add_image, R.id.iv_add_video, R.id.iv_start_video, R.id.iv_delete, R.id.tv_summit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                submit();
                break;
            case R.id.iv_add_image:
                addImage();
                break;
            case R.id.iv_add_video:
                addVideo();
                break;
            case R.id.iv_start_video:
                playVideo();
                break;
            case R.id.iv_delete:
                deleteVideo();
                break;
            case R.id.tv_summit:
                submit();
                break;
        }
    }

    private void addImage() {
        // Anchors the photo window to the title icon, while the placeholder cell anchors it to the
        // grid.
        photoWindow.showWindow(baseTitleIcon);
    }

    private void submit() {
    }

    private void addVideo() {
    }

    private void playVideo() {
    }

    private void deleteVideo() {
        // The files are deleted while the paths are still set; clearing the paths to "" afterwards
        // makes updateUiShowHide treat the video as gone.
        FileUtils.deleteFile(previewPath);
        FileUtils.deleteFile(videoPath);
        ivDelete.setVisibility(View.GONE);
        ivStartVideo.setVisibility(View.GONE);
        videoPath = "";
        previewPath = "";
        updateUiShowHide();
    }
}
