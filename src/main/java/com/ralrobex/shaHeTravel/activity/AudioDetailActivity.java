/*
 * Shows one scenic point passed in through the intent: its name as the title, an MP3 player for
 * its voice description, HTML text, and a banner of images built from a comma-separated URL string
 * with a "current/total" counter. onCreate binds the views first. initView then reads the intent
 * extra into scenicPoint, which getImageList and lookVr rely on later, so that order matters. The
 * player view gets each resume, pause and destroy callback. The VR entry is hidden when the point
 * has no VR file URL; otherwise it opens AttractionsVrActivity with the same point.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPoint;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.view.Mp3PlayerView;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AudioDetailActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.text_page)
    TextView textPage;
    @BindView(R.id.mp3_view)
    Mp3PlayerView mp3View;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.linear_vr)
    LinearLayout linearVr;
    @BindView(R.id.relative_vr)
    RelativeLayout relativeVr;
    /**
     * Set once in initView from the "data" extra; both the banner images and the VR intent are
     * taken from it.
     */
    private YwTravelScenicPoint scenicPoint;
    /**
     * Processed banner URLs; its size is the total shown in the page counter.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        setAndroidNativeLightStatusBar(true);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    private void initView() {
        // Expects a YwTravelScenicPoint under key "data", the key AudioToursActivity uses when
        // starting this screen.
        scenicPoint = (YwTravelScenicPoint) getIntent().getSerializableExtra("data");
        baseTitleName.setText(scenicPoint.getName());
        mp3View.setMp3UrlAndPlayer(scenicPoint.getVoiceDescUrl());
        // The context field is treated as HTML, so its markup is rendered as styled text rather
        // than shown literally.
        textContent.setText(Html.fromHtml(scenicPoint.getContext()));
        // TextUtils.isEmpty is true for both null and "", so either case hides the whole VR
        // section.
        if (TextUtils.isEmpty(scenicPoint.getVrFileUrl())) {
            relativeVr.setVisibility(View.GONE);
        }
        bannerView.setImageLoader(new GlideImageLoader());
        // Slides change every 5000 ms; NOT_INDICATOR turns off the banner's own indicator, since
        // textPage shows the position instead.
        bannerView.setDelayTime(5000);
        bannerView.setBannerStyle(BannerConfig.NOT_INDICATOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mp3View.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mp3View.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp3View.onDestroy();
    }

    private void initData() {
        getImageList();
    }

    private void initListener() {
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is zero-based, so with 5 images the third page (index 2) shows "3/5".
                textPage.setText((i + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds imageList from scratch, hands it to the banner, and resets the counter to the first
     * page.
     */
    private void getImageList() {
        imageList.clear();
        String multImgUrl = scenicPoint.getMultImgUrl();
        // A null image string becomes "" so that split below cannot throw.
        if (multImgUrl == null) {
            multImgUrl = "";
        }
        // Splitting "" yields a one-element array holding "", so a point with no images still adds
        // one entry and shows "1/1"; a trailing comma adds nothing, as "a,b,".split(",") gives two
        // parts.
        String[] array = multImgUrl.split(",");
        if (array != null && array.length > 0) {
            for (String url : array) {
                // Each part is first normalized by handleImagePath; that result is passed with
                // 1000 and 1000 to handleThumbnailImagePath, and the returned string is what the
                // banner loads.
                url = ImageLoader.handleImagePath(url);
                String s = ImageLoader.handleThumbnailImagePath(url, 1000, 1000);
                imageList.add(s);
            }
            bannerView.setImages(imageList);
            bannerView.start();
        }
        // Initial counter before any page is selected, for example "1/3" for three images.
        textPage.setText("1/" + imageList.size());
    }


    /**
     * The back icon and the VR row both route here and are told apart by view id.
     */
    @OnClick({R.id.base_title_icon, R.id.linear_vr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.linear_vr:
                lookVr();
                break;
        }
    }

    private void lookVr() {
        Intent intent = new Intent(mActivity, AttractionsVrActivity.class);
        // The VR screen receives the point under the key "child", not "data".
        intent.putExtra("child", scenicPoint);
        startActivity(intent);
    }
}
