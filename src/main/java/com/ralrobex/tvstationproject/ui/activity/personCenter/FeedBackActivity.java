/*
 * Feedback screen that sets its title and closes on back; the commit button shows a success toast
 * and closes without sending anything.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        baseTitleName.setText("意见反馈");
    }

    /**
     * Both buttons end the screen, but only commit shows a toast first.
     */
    @OnClick({R.id.base_title_icon, R.id.text_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            // Nothing is read from the form or sent before the toast and finish.
            case R.id.text_commit:
                showToast("反馈成功");
                finish();
                break;
        }
    }
}
