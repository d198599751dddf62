/*
 * Shows one VR panorama for a scenic point, with its audio player, HTML description and name in
 * the title, and lets the user switch points from a list fragment. The intent supplies the scenic
 * ("data") and an optional point ("child"). A request then lists the scenic's points with the
 * scenic itself converted into the first entry. updateUi is the single path for showing a point.
 * loadGeneration makes sure only the most recently requested panorama reaches the view. The
 * lifecycle callbacks forward to the panorama view and the mp3 player.
 */
package com.ralrobex.shaHeTravel.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.ralrobex.shaHeTravel.fragment.AttractionsVrListFragment;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPoint;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.view.Mp3PlayerView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AttractionsVrActivity extends BaseActivity {

  @BindView(R.id.base_title_name)
  TextView baseTitleName;
  @BindView(R.id.pano_view)
  VrPanoramaView paNormalView;
  @BindView(R.id.mp3_view)
  Mp3PlayerView mp3View;
  @BindView(R.id.base_title_icon_menu)
  ImageView baseTitleIconMenu;
  @BindView(R.id.text_content)
  TextView textContent;
  private VrPanoramaView.Options paNormalOptions;
  private YwTravelScenic ywTravelScenic;
  private YwTravelScenicPoint scenicPoint;
  private List<YwTravelScenicPoint> mList = new ArrayList<>();
  private AttractionsVrListFragment attractionsVrListFragment;
  /**
   * Incremented on every updateUi. A panorama whose decode finishes after a newer request is
   * discarded. For example, if A is requested as 1 and B as 2 before A's file is read, A's post
   * sees 2 and skips, so B stays shown.
   */
  private int loadGeneration;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vr_demo);
    ButterKnife.bind(this);
    setAndroidNativeLightStatusBar(true);//白色背景设置状态栏字体黑色
    initView();
    initData();
    initListener();
  }

  private void initView() {
    ywTravelScenic = (YwTravelScenic) getIntent().getSerializableExtra("data");
    scenicPoint = (YwTravelScenicPoint) getIntent().getSerializableExtra("child");
    baseTitleIconMenu.setImageResource(R.drawable.ic_playlist_play_black);
    paNormalOptions = new VrPanoramaView.Options();
    // TYPE_MONO treats each image as a single panorama, not a stacked stereo pair.
    paNormalOptions.inputType = VrPanoramaView.Options.TYPE_MONO;
    paNormalView.setInfoButtonEnabled(false);
    paNormalView.setStereoModeButtonEnabled(false);
    paNormalView.setEventListener(new VrPanoramaEventListener());
    // Created even when the scenic is null. It is only shown from the menu icon, which is hidden
    // in that case.
    attractionsVrListFragment = AttractionsVrListFragment.newInstance(ywTravelScenic);
    // A point passed in the intent is shown at once. It may be replaced by the first listed entry
    // when the request returns.
    if (null != scenicPoint) {
      updateUi(scenicPoint);
    }
    // Without a scenic there is nothing to list, so the menu is hidden and initData returns early.
    if (ywTravelScenic == null) {
      baseTitleIconMenu.setVisibility(View.GONE);
    }
  }

  private void initData() {
    if (ywTravelScenic == null) {
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("travelScenicId", ywTravelScenic.getId());
    HttpUtils.getInstance().GET(mActivity, "https://travel.example/jeecg-boot/travel/ywTravelScenicPoint/allList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
      @Override
      public void onSuccess(JSONObject data) {
        String result = data.optString("result");
        mList.clear();
        // The JSON round trip copies the scenic's matching properties into a point object, so the
        // scenic can lead the list like any other point.
        String jsonString = JSON.toJSONString(ywTravelScenic);
        YwTravelScenicPoint scenicPoint = JSON.parseObject(jsonString, YwTravelScenicPoint.class);
        List<YwTravelScenicPoint> records = new ArrayList<>();
        records.add(scenicPoint);
        records.addAll(JSON.parseArray(result, YwTravelScenicPoint.class));
        for (YwTravelScenicPoint record : records) {
          // Only entries with a VR file are kept. That includes the scenic entry, which is dropped
          // if it has none.
          if (StringUtlis.isEmpty(record.getVrFileUrl())) {
            continue;
          }
          mList.add(record);
        }
        if (mList.size() > 0) {
          // The first kept entry is shown. This is the scenic itself whenever it has a VR file.
          updateUi(mList.get(0));
        }
      }

      @Override
      public void onError(Request request, int code, Exception e) {
        Log.e("", "");
      }
    });
  }

  private void initListener() {
    attractionsVrListFragment.setAttractionsVrListFragmentListener(scenicPoint -> {
      updateUi(scenicPoint);
    });
  }

  private void updateUi(YwTravelScenicPoint scenicPoint) {
    String repalce = StringUtlis.repalce(scenicPoint.getVrFileUrl());
    // The generation is taken on the main thread before the download starts, so it records the
    // order of requests.
    final int generation = ++loadGeneration;
    Glide.with(mActivity).downloadOnly().load(repalce).into(new SimpleTarget<File>() {
      @Override
      public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // The downloaded file is read into memory on a separate thread, and the bytes are then
        // posted through baseHandler to load into the view.
        new Thread() {
          @Override
          public void run() {
            final byte[] fileByte = getFileByte(resource);
            baseHandler.post(new Runnable() {
              @Override
              public void run() {
                // If updateUi has run again since this request, a newer panorama is pending and
                // this one is dropped.
                if (generation == loadGeneration) {
                  paNormalView.loadImageFromByteArray(fileByte, paNormalOptions);
                }
              }
            });
          }
        }.start();
      }
    });
    // Audio, text and title change at once, without waiting for the panorama to download.
    mp3View.setMp3UrlAndPlayer(scenicPoint.getVoiceDescUrl());
    textContent.setText(Html.fromHtml(scenicPoint.getContext()));
    baseTitleName.setText(scenicPoint.getName());
  }

  /**
   * Returns the whole file as bytes, or null when opening or reading fails. Both streams are
   * closed either way.
   */
  private byte[] getFileByte(File resource) {
    byte[] bytes = null;
    ByteArrayOutputStream outputStream = null;
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(resource);
      outputStream = new ByteArrayOutputStream();
      int len;
      byte[] b = new byte[1024];
      // Reads in 1024-byte chunks. A 2500-byte file gives 1024, 1024 and 452 bytes, then -1 ends
      // the loop.
      while ((len = fileInputStream.read(b)) > 0) {
        outputStream.write(b, 0, len);
      }
      bytes = outputStream.toByteArray();
    } catch (Exception e) {
      // a failed read leaves bytes as null
    } finally {
      try {
        if (fileInputStream != null) {
          fileInputStream.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return bytes;
  }

  @Override
  protected void onResume() {
    super.onResume();
    paNormalView.resumeRendering();
    mp3View.onResume();
  }

  @Override
  protected void onPause() {
    // Rendering pauses before the superclass onPause runs, and resumes after the superclass
    // onResume.
    paNormalView.pauseRendering();
    super.onPause();
    mp3View.onPause();
  }

  @Override
  protected void onDestroy() {
    paNormalView.shutdown();
    super.onDestroy();
    mp3View.onDestroy();
  }

  @OnClick({R.id.base_title_icon, R.id.base_title_icon_menu})
  public void onViewClicked(View view) {
    // One handler serves both icons, so the clicked view's id picks between closing and opening
    // the list.
    switch (view.getId()) {
      case R.id.base_title_icon:
        finish();
        break;
      case R.id.base_title_icon_menu:
        openVrList();
        break;
    }
  }

  private void openVrList() {
    // The fragment is shown in the relative_view container. Its listener, set in initListener,
    // sends the chosen point to updateUi.
    openFragmentToTask(attractionsVrListFragment, R.id.relative_view);
  }
}
