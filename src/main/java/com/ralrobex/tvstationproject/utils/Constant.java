/*
 * Holds app-wide constants: one mutable login flag, mode codes, role and content-type keys, the
 * websocket handler names that MyWSClient.onMessage compares against, VOD type keys, share text
 * and storage path prefixes for comment images. Apart from isToLogin, every member is a
 * compile-time constant, so a value changed here is picked up only after recompiling the classes
 * that use it.
 */
package com.ralrobex.tvstationproject.utils;

public class Constant {
    /**
     * The only non-final member, so any code in the process can flip it and every reader sees the
     * change; it lives in memory only and resets to false when the process restarts.
     */
    public static boolean isToLogin = false;
    /**
     * Three distinct codes, 1 to 3, so a caller can switch on the mode without overlap.
     */
    public static final int CODE_MODE_RIGISTER = 1;
    public static final int CODE_MODE_UPDATE_PASSWORD = 2;
    public static final int CODE_MODE_BIND_PHONE = 3;
    public static final String 新闻 = "news";
    /**
     * These role values are repeated as plain literals in DataUtils.getPersonTypeList, so changing
     * a value here also means changing that list.
     */
    public static final String 普通用户 = "ptyh";
    public static final String 融媒体中心责任编辑 = "centerEditor";
    public static final String 融媒体中心负责人 = "centerManager";
    public static final String 总编辑 = "editorLeader";
    public static final String 部门负责人 = "deptManager";
    public static final String 记者 = "jz";
    public static final String 管理员 = "admin";
    public static final String 问政员 = "wenzheng";
    public static final String 直播权限 = "zhibo";
    /**
     * 短视频 and VOD_TYPE_VIDEO both hold "video", so either one matches the same incoming value.
     */
    public static final String 短视频 = "video";
    public static final String VIDEO_TYPE = "video_type";
    public static final String 活动 = "vote";

    /**
     * Each handler value must equal the server's "handler" field exactly; a message whose handler
     * matches none of these is dropped by MyWSClient.onMessage.
     */
    public static final String CALL_HANDLER = "callHandler";
    public static final String USER_LIST_HANDLER = "userListHandler";
    public static final String ERROR_HANDLER = "error";

    public static final String ADD_PERSON_HANDLER = "addOnlineHandler";
    public static final String REMOVE_PERSON_HANDLER = "removeOnlineHandler";
    public static final String LIAN_MAI_HANDLER = "lianMaiHandler";

    public static final String 现场直播 = "onlineLive";
    public static final String 电视直播 = "columnLive";
    public static final String 电台直播 = "columnLiveFM";
    public static final String 精品栏目 = "specialColumn";

    /**
     * VOD_TYPE_SC's value is not equal to 精品栏目's value, so the two keys cannot be swapped for each
     * other in comparisons.
     */
    public static final String VOD_TYPE_TV = "tv";
    public static final String VOD_TYPE_LIVE = "live";
    public static final String VOD_TYPE_SC = "specialCloumn";
    public static final String VOD_TYPE_ASK = "ask";  //问政
    public static final String VOD_TYPE_VIDEO = "video";
    public static final String VOD_TYPE_FORUM = "forum";
    public static final String VOD_TYPE_DUANGAO = "duangao";

    public static final String shareContent = "分享自我看邢客户端";

    /**
     * Relative storage paths with no leading or trailing slash.
     */
    public static final String OSS_TRAVEL_SCENIC_COMMENT_URL = "travel/scenic/comment";
    public static final String OSS_TRAVEL_MEETING_NEWS_COMMENT_JPG_URL = "travel/meeting/news/comment";
    public static final String OSS_TRAVEL_MEETING_ONLINE_COMMENT_JPG_URL = "travel/meeting/online/comment";

    public static final String NEWS_TYPE = "newstype";
    public static final String ZHUANLAN = "zhuanlan";
}
