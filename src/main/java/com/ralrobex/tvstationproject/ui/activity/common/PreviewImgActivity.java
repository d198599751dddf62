/*
 * Full-screen image viewer: callers start it through startPreviewImgActivity with a list of image
 * addresses and the one to open first, and initView pages through them in a ViewPager with an
 * "n/total" counter. mPosition tracks the visible page and is shared with the save action. That
 * action confirms in a dialog, downloads the current image on a background thread, re-encodes it
 * as JPEG, writes it through FileUtils and reports back on the main thread. The adapter's listener
 * closes the viewer.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.adapter.ImgBannerAdapter;
import com.ralrobex.tvstationproject.utils.FileUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PreviewImgActivity extends BaseActivity {

    @BindView(R.id.banner_view)
    ViewPager bannerView;
    private ImgBannerAdapter bannerAdapter;
    @BindView(R.id.text_page)
    TextView textPage;
    /**
     * Read from the intent in initView; it stays null or empty when the intent carried no images.
     */
    private ArrayList<String> imgs;
    /**
     * Index of the shown image; it starts at the checked image's index, follows page changes, and
     * uploadImageAndSave reads it from its worker thread.
     */
    int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);
        ButterKnife.bind(this);
        initView();
    }

    public static void startPreviewImgActivity(Context mContext, ArrayList<String> imgs, String checkedImg) {
        Intent intent = new Intent(mContext, PreviewImgActivity.class);
        intent.putExtra("checkedImg", checkedImg);
        intent.putStringArrayListExtra("imgs", imgs);
        mContext.startActivity(intent);
    }

    /**
     * Single-image form, where the image is both the whole list and the preselected entry.
     */
    public static void startPreviewImgActivity(Context mContext, String imageUrl) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imageUrl);
        startPreviewImgActivity(mContext, imgs, imageUrl);
    }

    private void initView() {
        imgs = getIntent().getStringArrayListExtra("imgs");
        String checkedImg = getIntent().getStringExtra("checkedImg");
        // Empty input shows a toast but leaves the activity open with no adapter set.
        if (imgs == null || imgs.size() <= 0) {
            showToast("图片不能为空");
        }else{
            // Takes the first index equal to checkedImg; if none matches, mPosition stays 0 and
            // the first image opens, so three images with no match show "1/3".
            for (int i = 0; i < imgs.size(); i++) {
                if (imgs.get(i).equals(checkedImg)){
                    mPosition=i;
                    break;
                }
            }
            // The counter is 1-based: index 2 of 5 shows "3/5".
            textPage.setText((mPosition+1)+"/"+imgs.size());
            bannerAdapter = new ImgBannerAdapter(mActivity, imgs);
            bannerView.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();

            // Set after the adapter is attached so the pager has pages to jump to.
            bannerView.setCurrentItem(mPosition);
            bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mPosition = position;
                    textPage.setText((position + 1) + "/" + imgs.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerAdapter.setImgBannerAdapterListener(position -> {
                finish();
            });
        }
    }


    @OnClick(R.id.iv_save)
    public void onViewClicked() {
        new AlertDialog.Builder(mActivity).setMessage("是否将图片保存到本地").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                uploadImageAndSave();
            }
        }).show();
    }

    /**
     * Blocks on Glide's submit().get(), so it must run off the main thread. The quality-100 JPEG
     * bytes go to FileUtils.saveImage, and both success and failure post to baseHandler, because
     * the progress dialog and toast may only be touched on the main thread.
     */
    public void uploadImageAndSave() {
        showDialog("下载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String imageUrl = imgs.get(mPosition);
                    Bitmap bitmap = Glide.with(mActivity).asBitmap().load(ImageLoader.handleImagePath(imageUrl)).submit().get();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    String path = FileUtils.saveImage(bytes);
                    baseHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            showToast("图片已保存在："+path);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    baseHandler.post(() -> hideDialog());
                }
            }
        }).start();
    }
}
