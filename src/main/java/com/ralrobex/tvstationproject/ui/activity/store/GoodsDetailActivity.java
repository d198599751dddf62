/*
 * Shows one store item's details and lets the user redeem it for points. The list-level item
 * arrives in the launching intent under "data", and its id is used to fetch the full record
 * asynchronously into goodsBean. That record then fills a picture carousel, the name, stock and
 * points labels, and an HTML description in a WebView. updateUi and the redeem flow read only
 * goodsBean, so the redeem button does nothing until the fetch has succeeded. Redeeming asks for
 * confirmation in a dialog and then posts the item's id, name and points to the redemption
 * endpoint.
 */
package com.ralrobex.tvstationproject.ui.activity.store;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.GoodsBean;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.text_huan_gou)
    TextView textHuanGou;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.text_goods_name)
    TextView textGoodsName;
    @BindView(R.id.text_jifen_price)
    TextView textJifenPrice;
    @BindView(R.id.text_ku_cun)
    TextView textKuCun;
    @BindView(R.id.webView)
    WebView webView;
	
	//data:商品列表的数据，goodsBean:商品详情的数据
    private GoodsBean data, goodsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // initView has to run before getGoodsDetail because it reads the intent extra into data,
        // and the request takes its id from data.
        initView();
        getGoodsDetail();
    }

    private void initView() {
        baseTitleName.setText("商品详情");
        // The extra is cast to GoodsBean, so the caller must put a serializable GoodsBean under
        // "data"; only its id is used here.
        data = (GoodsBean) getIntent().getSerializableExtra("data");
        bannerView.setImageLoader(new GlideImageLoader());
        // The carousel advances every 5000 ms once start is called in updateUi.
        bannerView.setDelayTime(5000);

        // JavaScript is enabled so the player script linked in the description page can run.
        // Returning false from shouldOverrideUrlLoading keeps navigated links inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The wide viewport makes the WebView apply the viewport meta tags written into the page
        // built in updateUi.
        webView.getSettings().setUseWideViewPort(true);
    }

    /*
        获取商品详情信息
     */
    private void getGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        // joinParams from the base activity appends this map to the URL as the query, so the
        // request asks for the record by "id".
        params.put("id", data.getId());
        // The progress dialog is shown here and hidden in both callbacks, so it closes whether the
        // request succeeds or fails.
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/mall/mallGoods/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // The response's "result" member holds the item as JSON text, which fastjson maps
                // onto a GoodsBean.
                String result = body.optString("result");
                goodsBean = JSON.parseObject(result, GoodsBean.class);
				
				//成功获取到数据，更新ui界面
                updateUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                Log.e("", "");
            }
        });
    }

    /**
     * Fills every detail view from goodsBean; it is called only after a successful detail request.
     */
    private void updateUi() {
        String coverImg = goodsBean.getCoverImg();
        // coverImg holds comma-separated relative paths, each prefixed with the server base path.
        // For example "a.jpg,b.jpg" gives two carousel images.
        String[] split = coverImg.split(",");

        List<String> imageList = new ArrayList<>();
        for (String s : split) {
            imageList.add("https://api.example/jeecg-boot/" + s);
        }
        bannerView.setImages(imageList);
        bannerView.start();

        textGoodsName.setText(goodsBean.getName());
        // Stock is shown as the count followed by "件库存", so 12 becomes "12件库存".
        textKuCun.setText(goodsBean.getSumNum() + "件库存");
        // Concatenating with "" turns the points value into a String for the label.
        textJifenPrice.setText(goodsBean.getPointNum() + "");

        // The description HTML from getContext is wrapped in a full page with a mobile viewport,
        // the player stylesheet and script, and an img max-width of 100% so pictures shrink to the
        // screen width.
        String htmlContent = "<html>\n" +
                "<head>\n" +
                "<link rel=\"stylesheet\" href=\"https://g.alicdn.com/de/prismplayer/2.8.2/skins/default/aliplayer-min.css\"><script charset=\"utf-8\" type=\"text/javascript\" src=\"https://g.alicdn.com/de/prismplayer/2.8.2/aliplayer-min.js\"></script><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1,user-scalable=no\">\n" +
                "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\n" +
                "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\n" +
                "<style>\n" +
                "img{ max-width: 100%;}\n" +
                "</style>" +
                "</head>\n" +
                "<body> \n" +
                goodsBean.getContext() +
                "</body>\n" +
                "</html>";
        // The charset is given in the MIME type; the encoding argument is null.
        webView.loadData(htmlContent, "text/html; charset=UTF-8", null);
    }

    /**
     * The back icon and the redeem text both reach this handler through the view binding.
     */
    @OnClick({R.id.base_title_icon, R.id.text_huan_gou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.text_huan_gou:
                // goodsBean stays null until the detail request succeeds, so a tap before that is
                // ignored.
                if (goodsBean == null)
                    return;
                // The message reads "是否以{points}积分换购{name}", and only the confirm button goes on
                // to huanGou.
                new AlertDialog
                        .Builder(mActivity)
                        .setMessage("是否以" + goodsBean.getPointNum() + "积分换购" + goodsBean.getName())
                        .setPositiveButton("确认", (dialogInterface, i) -> huanGou())
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Posts the redemption with the item's id, name and points from goodsBean. On success a toast
     * tells the user to check "my redemptions"; no progress dialog is shown.
     */
    private void huanGou() {
        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodsBean.getId());
        params.put("goodName", goodsBean.getName());
        params.put("pointNum", goodsBean.getPointNum() + "");
        HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/mall/mallComsumerRecord/add", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("换购成功,请到我的换购查看");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }
}
