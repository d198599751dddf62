/*
 * Displays the signed-in user's invitation code and lets them share or copy it. The code on screen
 * is read once at startup. Share and copy each read the stored user again, so they use the current
 * stored value.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的推广
 */
public class MyInvitationActivity extends BaseActivity {
    @BindView(R.id.tv_my_invitation)
    TextView tvMyInvitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_my_invitation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The code is read once here, so a later change to the stored user is not shown until the
        // screen is reopened.
        tvMyInvitation.setText(SpUtils.getUserEntity(mActivity).getInvitationCode());
    }

    @OnClick({R.id.iv_share, R.id.tv_copy, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                share();//分享
                break;
            case R.id.tv_copy:
                copyInvitation();//复制
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void share() {
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        Map<String, String> params = new HashMap<>();
        params.put("code", userEntity.getInvitationCode());
        // The share link is the fixed share page plus the query that joinParams builds from the
        // code. It is sent along with a title, the user's avatar and the code.
        ShareUtils.share(mActivity, "https://api.backend.example/share/code.html", joinParams(params), "我的邀请码", userEntity.getAvatar(), userEntity.getInvitationCode());
    }

    /**
     * 复制邀请码
     */
    private void copyInvitation() {
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);

        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "myCode", and it replaces whatever the clipboard held
        // before.
        ClipData clip = ClipData.newPlainText("myCode", userEntity.getInvitationCode());
        clipboard.setPrimaryClip(clip);
        showToast("已成功复制到粘贴板");
    }
}
