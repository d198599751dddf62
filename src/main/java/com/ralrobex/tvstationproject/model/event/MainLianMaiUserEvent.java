package com.ralrobex.tvstationproject.model.event;

import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.ralrobex.tvstationproject.model.LoginUser;

/**
 * Holds the same pair as CallUserEvent and LianMaiUserEvent. Neither field is checked for null
 * here.
 */
public class MainLianMaiUserEvent {
    private RTCAuthInfo authInfo;
    private LoginUser loginUser;

    public RTCAuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(RTCAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
    }
}
