/*
 * Shows a topic column screen that hosts a ZhanTiFragment built from a NewsEntity. If the caller
 * passed the entity as the serializable "data" extra, initView opens the fragment at once.
 * Otherwise onResume reads a string "id" extra, fetches the column by that id, parses "result"
 * into the entity and opens the fragment. Because the fetch runs only while newsEntity is null, a
 * loaded or passed entity stops any further request on later resumes.
 */
package com.ralrobex.tvstationproject.ui.activity.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.UmNotifyBaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.fragment.home.news.ZhanTiFragment;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import okhttp3.Request;

import org.json.JSONObject;

public class ZhuanTiActivity extends UmNotifyBaseActivity implements TextToSpeech.OnInitListener{

    /**
     * Non-null once an entity has been passed in or fetched. This gates the fetch in onResume.
     */
    private NewsEntity newsEntity;
    private String id;

    @BindView(R.id.base_title_name)
    TextView baseTitleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ti);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetch only when no entity came with the intent and none has loaded yet.
        if (newsEntity ==null) {
            Bundle bun = getIntent().getExtras();
            if (bun != null) {
                String str = bun.getString("id");
                // A missing or empty "id" extra leaves id at its previous value.
                if (!TextUtils.isEmpty(str)) id = str;
            }
            initData();
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
    }

    private void initData() {
        HttpUtils.getInstance().GET(mActivity, "https://cdn.newsapp.example/jeecg-boot/news/ywNewsCloumn/queryById?id=" + id, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String str = response.optString("result");
                // Storing the parsed entity here is what stops later resumes from fetching again.
                newsEntity = JSON.parseObject(str, NewsEntity.class);


                openFragment(ZhanTiFragment.newInstance(newsEntity),R.id.relative_view);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });

    }

    private void initView() {
        baseTitleName.setText("专题");
        // The caller's "data" extra carries the whole entity, so no request is needed when it is
        // present.
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("data");
        if (newsEntity != null)
            openFragment(ZhanTiFragment.newInstance(newsEntity),R.id.relative_view);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onInit(int i) {
    }

}
