/*
 * Shows the user's live records in a MyLiveFragment placed in the relative container, with a
 * title-bar text that opens a topic picker for filtering them. initData fetches the topic list,
 * puts a synthetic first entry in front of it and passes the names to a ListChooseWindow. When a
 * name is picked, its position indexes back into liveHuaTis and that topic's id goes to the
 * fragment's searchData. onCreate creates the window in initView before initData's callback or
 * initListener use it.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LiveHuaTi;
import com.ralrobex.tvstationproject.ui.fragment.person.MyLiveFragment;
import com.ralrobex.tvstationproject.ui.window.ListChooseWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class MyLiveListActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.relative)
    RelativeLayout relative;

    private ListChooseWindow listChooseWindow;
    private MyLiveFragment myLiveFragment;

    /**
     * Kept in step with the names given to the picker, so index i here is position i there; entry
     * 0 is the synthetic topic.
     */
    private List<LiveHuaTi> liveHuaTis = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        baseTitleName.setText("直播记录");
        baseTitleRightText.setText("全部");
        baseTitleRightText.setVisibility(View.VISIBLE);
        // Kept in a field so a topic choice can call searchData on the same fragment that was
        // opened.
        myLiveFragment = MyLiveFragment.newInstance();
        openFragment(myLiveFragment, R.id.relative);

        listChooseWindow = new ListChooseWindow(mActivity, "选择话题");
    }

    private void initData() {
        HttpUtils.getInstance()
                .GET(mActivity, "https://tvstation.example/jeecg-boot/onlineLiveTopic/list", new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        String result = body.optString("result");
                        List<LiveHuaTi> huaTiList = JSON.parseArray(result, LiveHuaTi.class);
                        LiveHuaTi liveHuaTi = new LiveHuaTi();
                        // An empty id is what searchData receives when the first option is picked.
                        liveHuaTi.setId("");
                        liveHuaTi.setTopicName("全部");

                        // Added before the server topics so it always sits at position 0.
                        liveHuaTis.add(liveHuaTi);

                        if (huaTiList != null && huaTiList.size() > 0) {

                            liveHuaTis.addAll(huaTiList);
                        }

                        // Names are copied in list order, so positions match: if the server
                        // returns topics A and B, the picker shows the first entry, then A, then
                        // B, and picking position 2 gives B's id.
                        List<String> list = new ArrayList<>();
                        for (LiveHuaTi huaTi : liveHuaTis) {
                            list.add(huaTi.getTopicName());
                        }
                        listChooseWindow.setData(list);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        Log.e("", "");
                    }
                });
    }

    private void initListener() {
        listChooseWindow.setOnSelectorDataListener(new ListChooseWindow.OnSelectorDataListener() {
            @Override
            public void onSelector(String data, int position) {
                LiveHuaTi liveHuaTi = liveHuaTis.get(position);
                myLiveFragment.searchData(liveHuaTi.getId());
                // The title text changes to the chosen name, so it shows the active filter.
                baseTitleRightText.setText(data);
            }
        });
    }


    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                // liveHuaTis only fills in onSuccess, so a tap before the topic request returns,
                // or after it fails, shows a toast instead of an empty picker.
                if (liveHuaTis == null || liveHuaTis.size() <= 0) {
                    showToast("无其他话题");
                    return;
                }
                listChooseWindow.showWindow(view);

                break;

        }
    }
}
