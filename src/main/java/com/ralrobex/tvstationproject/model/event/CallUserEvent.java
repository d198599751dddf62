package com.ralrobex.tvstationproject.model.event;

import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.ralrobex.tvstationproject.model.LoginUser;

/**
 * Posted on the EventBus. MainActivity passes both fields to WkxRtcChatActivity as Serializable
 * extras.
 */
public class CallUserEvent {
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
