package com.ralrobex.tvstationproject.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.fragment.account.LoginFragment;

/**
 * 登录：hosts LoginFragment, which sets RESULT_OK and finishes this screen after a login.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code for starting this screen for a result.
     */
    public static final int LOGINCODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        openFragment(LoginFragment.newInstance(), R.id.relative);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and WeChat sign-in are started with this activity, so their answer comes back here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
