/*
 * Shows the user's saved items by hosting WenZhengListFragment in its LIKEWZ mode under a fixed
 * title, reusing the same layout as the commented-items screen.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.wenzheng.ui.fragment.WenZhengListFragment;

public class MyLikeWzListActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_like_wz_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("我的收藏");
        // The fragment is placed into the R.id.relative container, with an empty string as its
        // second argument.
        openFragment(WenZhengListFragment.newInstance(WenZhengListFragment.LIKEWZ, ""), R.id.relative);
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        // The title bar's back icon simply closes the screen.
        finish();
    }
}
