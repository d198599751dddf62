/*
 * Shows the user's short-video page: a header with the stored avatar and nickname, totals of
 * likes, comments and views from a server request, and a ViewPager of pages. initView attaches an
 * adapter that reads mList and fills the header. initData then adds one MyShortVideoFragment,
 * refreshes the adapter and requests the totals.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.ui.fragment.person.MyShortVideoFragment;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class MyShortVideoActivity extends BaseActivity {


    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * getItem and getCount read mList each time, so adding a fragment and notifying is enough to
     * show it.
     */
    private FragmentStatePagerAdapter mAdapter;


    /**
     * Pages for the ViewPager; initData adds a single MyShortVideoFragment.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_short_video);
        ButterKnife.bind(this);
        // initView must run first, since initData adds to mList and notifies the adapter that
        // initView creates.
        initView();
        initData();

    }


    private void initView() {
        baseTitleName.setText("我的短视频");
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        viewPager.setAdapter(mAdapter);

        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        // Avatar and nickname are set only when non-empty; otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(userEntity.getAvatar())) {

            ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), ivUserIcon);
        }

        if (!TextUtils.isEmpty(userEntity.getNickname())) {
            tvUserName.setText(userEntity.getNickname());
        }
    }


    private void initData() {

        mList.add(MyShortVideoFragment.newInstance());


        // The adapter was attached while mList was empty, so it must be told about the new page.
        mAdapter.notifyDataSetChanged();

        getCountData();

    }

    private void getCountData() {
        HttpUtils.getInstance()
                .GET(mActivity, "https://tvstation.example/jeecg-boot/video/analysis/getMyVideoAnalysis", new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // optInt gives 0 for a missing key, so an absent total shows as 0.
                        JSONObject jsonObject = body.optJSONObject("result");
                        int commentNum = jsonObject.optInt("commentNum");
                        int seeNum = jsonObject.optInt("seeNum");
                        int likeNum = jsonObject.optInt("likeNum");
                        // The number is turned into a string first, because setText with an int
                        // would be read as a resource id; for example, likeNum 12 shows "12".
                        tvLikeCount.setText("" + likeNum);
                        tvCommentCount.setText("" + commentNum);
                        tvLookCount.setText("" + seeNum);

                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        Log.e("", "");
                    }
                });
    }

    /**
     * Only the back icon is bound here; it closes the screen.
     */
    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
