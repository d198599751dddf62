/*
 * Shows a grid of image thumbnails for a scenic spot and opens a full preview when one is tapped.
 * URLs come first from the scenic's own comma-separated multImgUrl, then from every point returned
 * by a request for that scenic's points. All of them collect in mList, which the adapter and the
 * click listener share. onCreate calls initView before initData because initData reads
 * ywTravelScenic and refreshes mAdapter, both set in initView.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicPoint;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AttractionsImageDetailActivity extends BaseActivity {

  @BindView(R.id.base_title_name)
  TextView baseTitleName;
  @BindView(R.id.grid_view)
  GridView gridView;
  private YwTravelScenic ywTravelScenic;
  /**
   * This is the one list the adapter renders and the preview receives. Changes show in the grid
   * only after notifyDataSetChanged.
   */
  private List<String> mList = new ArrayList<>();
  private UniversalAdapter<String> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attractions_image_detail);
    ButterKnife.bind(this);
    setAndroidNativeLightStatusBar(true);
    initView();
    initData();
    initListener();
  }

  private void initView() {
    ywTravelScenic = (YwTravelScenic) getIntent().getSerializableExtra("data");
    baseTitleName.setText("图片详情");
    mAdapter = new UniversalAdapter<String>(mActivity, mList, R.layout.shahe_image_item_layout) {
      @Override
      public void convert(UniversalViewHolder holder, int position, String s) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_item);
        // Each cell requests a 500 by 500 thumbnail rather than the full image.
        ImageLoader.loadThumbnailImageUrl(mActivity, s, imageView, 500, 500);
      }
    };
    gridView.setAdapter(mAdapter);
  }

  private void initData() {
    // Clearing first keeps a repeated initData from doubling the images already listed.
    mList.clear();
    if (!StringUtlis.isEmpty(ywTravelScenic.getMultImgUrl())) {
      // The scenic's own images go in ahead of the request, so they come first and the points'
      // images are appended after them.
      handleImages(ywTravelScenic.getMultImgUrl());
    }
    Map<String, String> params = new HashMap<>();
    params.put("travelScenicId", ywTravelScenic.getId());
    HttpUtils.getInstance().GET(mActivity, "https://travel.example/jeecg-boot/travel/ywTravelScenicPoint/allList" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
      @Override
      public void onSuccess(JSONObject data) {
        String result = data.optString("result");
        List<YwTravelScenicPoint> records = JSON.parseArray(result, YwTravelScenicPoint.class);
        // Points whose multImgUrl is empty add nothing. The others append their images in the
        // order the server returned them.
        for (YwTravelScenicPoint record : records) {
          if (StringUtlis.isEmpty(record.getMultImgUrl())) {
            continue;
          }
          handleImages(record.getMultImgUrl());
        }
        // A single refresh after all points are processed redraws the grid with the scenic and
        // point images together.
        mAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Request request, int code, Exception e) {
        Log.e("", "");
      }
    });
  }

  private void initListener() {
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, PreviewImgActivity.class);
        intent.putExtra("checkedImg", mList.get(position));
        // The cast holds because mList is created as an ArrayList. The whole list goes with the
        // tapped URL so the preview can start at that image.
        intent.putStringArrayListExtra("imgs", (ArrayList<String>) mList);
        startActivity(intent);
      }
    });
  }

  @OnClick(R.id.base_title_icon)
  public void onViewClicked() {
    finish();
  }

  private void handleImages(String imgPaths) {
    // For example, "a.jpg,b.jpg" yields two entries, each rewritten by handleImagePath before it
    // is added. A trailing comma adds no empty entry, since split drops trailing empty strings.
    String[] images = imgPaths.split(",");
    if (null != images && images.length > 0) {
      for (String imgUrl : images) {
        mList.add(ImageLoader.handleImagePath(imgUrl));
      }
    }
  }
}
