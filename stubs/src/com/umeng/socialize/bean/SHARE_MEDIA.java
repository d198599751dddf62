// Plain stand-in for the Umeng share SDK's SHARE_MEDIA (the share and sign-in services are not available here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
