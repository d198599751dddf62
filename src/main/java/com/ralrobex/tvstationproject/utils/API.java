/*
 * Holds the app's server addresses as public static final String constants, so callers reference a
 * name instead of writing out a URL. Most constants join BASEURL with a module path. Both sides of
 * each join are compile-time constants, so the joined string is fixed at compile time and copied
 * into every class that reads it. The share pages, the socket address, the external sites and the
 * meeting pages are written out in full instead, so they do not follow BASEURL. Some values end in
 * a query key with an empty value, or in a slash, and the caller appends the id or key.
 */
package com.ralrobex.tvstationproject.utils;

/**
 * 网络请求接口地址
 */
public class API {
    /**
     * Root of the content host. The share-page constants below do not reference it and repeat the
     * same host as literals, so moving the host means editing each of them as well.
     */
    public static final String BASE = "https://cdn.tvstation.example/";
    /**
     * The share and detail page addresses from here through NEWS_DETAIL_URL carry no query string.
     * A caller that adds parameters must begin them with a question mark, unlike VOTESHARE, which
     * already ends in one.
     */
    public static final String LIVESHARE = "https://cdn.tvstation.example/share/liveShare.html";
    public static final String SHAREURL = "https://cdn.tvstation.example/share/share.html";
    public static final String SHARE_CODE_URL = "https://cdn.tvstation.example/share/code.html";
    public static final String FRIEND_SHARE_URL = "https://cdn.tvstation.example/share/friend.html";
    /**
     * The three meeting share pages and MEETING_DETAIL_URL are in the same share folder as the
     * general pages and differ from them only in file name.
     */
    public static final String MEETING_LIVESHARE = "https://cdn.tvstation.example/share/meetingLiveShare.html";
    public static final String MEETING_VIDEOSHARE = "https://cdn.tvstation.example/share/meetingVideoShare.html";
    public static final String MEETING_NEWSSHAREURL = "https://cdn.tvstation.example/share/meetingNewsShare.html";
    public static final String NEWSSHAREURL = "https://cdn.tvstation.example/share/newsShare.html";
    public static final String NEWS_DETAIL_URL = "https://cdn.tvstation.example/share/newsDetail.html";
    public static final String MEETING_DETAIL_URL = "https://cdn.tvstation.example/share/meetingNewsDetail.html";
    public static final String VOTESHARE = "https://cdn.tvstation.example/share/voteShare.html?id=";
    /**
     * Same pattern as VOTESHARE: the activity id is concatenated directly after id= and needs no
     * separator.
     */
    public static final String activity_detail = "https://cdn.tvstation.example/share/activity.html?id=";
    public static final String BASEURL = "https://cdn.tvstation.example/jeecg-boot/";
    /**
     * WebSocket address using the wss scheme on the www host rather than the cdn host. It is a
     * separate literal, so changing BASEURL does not move it.
     */
    public static final String BASEURL_SOCKET = "wss://www.tvstation.example/socket-boot/";
    /**
     * External weather page reached over plain http. It is a standalone literal, and nothing is
     * appended to it.
     */
    public static final String TIANQI_URL = "http://m.moji.com/weather/china/hebei/xingtai";
    /**
     * Ends with deptid= and an empty value, so the caller appends the department id. The webId and
     * zt parameters before it are fixed in the string.
     */
    public static final String HBZWFWW_URL = "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=";
    /**
     * The file name in the path is already percent-encoded. Any edit must keep it encoded, because
     * raw non-ASCII characters are not allowed in a URL.
     */
    public static final String PERSON_DELEGATE_URL = "http://www.tvstation.example/%E6%88%91%E7%9C%8B%E9%82%A2APP%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html";
    /**
     * Encoded the same way as PERSON_DELEGATE_URL, but it ends in .htm rather than .html. The
     * extension is part of the address, so it must stay exactly as written.
     */
    public static final String PRIVATE_POLICY_URL = "http://www.tvstation.example/%E6%88%91%E7%9C%8B%E9%82%A2%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E8%AF%B4%E6%98%8E.htm";

    /**
     * 登录
     */
    public static final String LOGIN = BASEURL + "sys/login";
    /**
     * Unlike the other constants, this is a bare key string rather than an address, and it is not
     * joined to any base.
     */
    public static final String result_key = "result";

    /****************************************************  首页  *****************************************************************/
    /**
     * 首页
     */
    public static final String homePage_appHome = BASEURL + "homePage/homePage/appHome";

    /****************************************************  栏目号  *****************************************************************/
    /**
     * 修改密码
     */
    public static final String sys_passwordChange = BASEURL + "sys/user/passwordChange";
    /**
     * 获取用户积分
     */
    public static final String homePage_getUserInfo = BASEURL + "/homePage/homePage/getUserInfo";
    /**
     * 设备实时备案
     */
    public static final String userlocation_locationUpload = BASEURL + "userlocation/userLocation/locationUpload";
    /**
     * 栏目列表
     */
    public static final String specialCloumn_list = BASEURL + "specialCloumn/specialCloumn/list";
    /**
     * 栏目新闻列表
     */
    public static final String specialCloumn_queryById = BASEURL + "specialCloumn/specialCloumn/queryById";
    /**
     * 栏目集合查询
     */
    public static final String specialCloumn_queryColumnList = BASEURL + "specialCloumn/specialCloumn/queryColumnList";
    /**
     * 栏目集合点赞
     */
    public static final String specialCloumn_like = BASEURL + "specialCloumn/specialCloumn/applike";
    /**
     * 栏目集合收藏
     */
    public static final String specialCloumn_collection = BASEURL + "specialCloumn/specialCloumn/collection";
    /**
     * 栏目集合取消收藏
     */
    public static final String specialCloumn_unCollection = BASEURL + "specialCloumn/specialCloumn/unCollection";
    /**
     * 栏目集合评论
     */
    public static final String specialCloumn_comment = BASEURL + "specialCloumn/specialCloumn/comment";
    /**
     * 根据新闻主键获取集合栏目评论
     */
    public static final String specialCloumn_querySpecialCloumnCommentByMainId = BASEURL + "specialCloumn/specialCloumn/querySpecialCloumnCommentByMainId";
    /**
     * 查询说明
     */
    public static final String specialCloumn_queryByType = BASEURL + "specialCloumn/specialCloumnDesc/queryByType/";

    /**
     * 查看集合评分
     */
    public static final String specialCloumn_vote = BASEURL + "/specialCloumn/specialCloumn/vote";
    /********************************************  问答  *************************************************************/
    /**
     * 问政列表
     */
    public static final String askPolitics_list = BASEURL + "askPolitics/askPolitics/list";
    /**
     * 问政发布
     */
    public static final String askPolitics_add = BASEURL + "askPolitics/askPolitics/add";
    /**
     * 我的问政列表
     */
    public static final String askPolitics_mylist = BASEURL + "askPolitics/askPolitics/mylist";
    /**
     * 我的问政收藏列表
     */
    public static final String askPolitics_mycollectionlist = BASEURL + "askPolitics/askPolitics/mycollectionlist";
    /**
     * 问政查看次数
     */
    public static final String askPolitics_liuLan = BASEURL + "askPolitics/askPolitics/liuLan";
    /**
     * 按人员单位查看
     */
    public static final String askDepts_ywAskDepts_queryAppPageList = BASEURL + "askDepts/ywAskDepts/queryAppPageList";
    /**
     * 问政收藏
     */
    public static final String askPolitics_collection = BASEURL + "askPolitics/askPolitics/collection";
    /**
     * 问政取消收藏
     */
    public static final String askPolitics_unCollection = BASEURL + "askPolitics/askPolitics/unCollection";
    /**
     * 问政删除
     */
    public static final String askPolitics_delete = BASEURL + "askPolitics/askPolitics/delete";
    /**
     * 我的评论列表
     */
    public static final String askPolitics_MyCommentlist = BASEURL + "askPolitics/askPolitics/MyCommentlist";
    /**
     * 问政评价
     */
    public static final String ywAskPoliticsComment_pingJia = BASEURL + "ywAskPoliticsComment/ywAskPoliticsComment/pingJia";
    /**
     * 质询发布
     */
    public static final String ywAskPoliticsComment_add = BASEURL + "ywAskPoliticsComment/ywAskPoliticsComment/add";
    /**
     * 问政根据id查询内容
     */
    public static final String askPolitics_queryAskPoliticsCommentByMainId = BASEURL + "askPolitics/askPolitics/queryAskPoliticsCommentByMainId";
    /**
     * 问政部门列表
     */
    public static final String askDepts_ywAskDepts_list = BASEURL + "askDepts/ywAskDepts/list";
    /*****************************************************  用户  ************************************************************/
    /**
     * 获取用户短信
     */
    public static final String sys_sms = BASEURL + "sys/sms";
    /**
     * APP校验用户名
     */
    public static final String sys_checkPhone = BASEURL + "sys/user/checkPhone";
    /**
     * 获取字典项
     */
    public static final String sys_dict_getDictItems = BASEURL + "sys/dict/getDictItems/";
    /**
     * 注册
     */
    public static final String sys_registeruser = BASEURL + "sys/user/registeruser";
    /**
     * 找回密码
     */
    public static final String sys_user_updatePassword = BASEURL + "sys/user/updatePassword";
    /**
     * 修改用户信息
     */
    public static final String sys_user_edit = BASEURL + "sys/user/editApi";
    /**
     * 用户认证
     */
    public static final String sys_user_realnameauth = BASEURL + "sys/user/realnameauth";
    /**
     * 更换手机号
     */
    public static final String user_changPhone = BASEURL + "/sys/user/changPhone";
    /**
     * 手机号验证
     */
    public static final String user_phoneVerification = BASEURL + "/sys/user/phoneVerification";
    /*****************************************  直播  ************************************************************/
    public static final String onlineLive_queryById = BASEURL + "onlineLive/queryById";//直播详情
    /**
     * The live-stream endpoints sit one level under BASEURL (onlineLive/...), whereas the video
     * and news groups repeat the module name as a second segment. A path copied between groups
     * therefore needs that segment adjusted.
     */
    public static final String onlineLive_queryOnlineLiveCommentByMainId = BASEURL + "onlineLive/queryOnlineLiveCommentByMainId";//查询评论
    public static final String onlineLive_liveSwitch = BASEURL + "onlineLive/liveSwitch";
    public static final String onlineLive_like = BASEURL + "onlineLive/applike";//点赞

    /**
     * Text comments and image comments are separate endpoints, so the caller chooses the address
     * by comment type before sending.
     */
    public static final String onlineLive_comment = BASEURL + "onlineLive/comment";//文字评论
    public static final String onlineLive_commentImg = BASEURL + "onlineLive/commentImg";//图片评论
    public static final String onlineLive_list = BASEURL + "onlineLive/list";//直播列表
    public static final String onlineLive_showList = BASEURL + "onlineLive/showList";
    public static final String onlineLive_queryUserPermissions = BASEURL + "onlineLive/queryUserPermissions";
    public static final String onlineLive_add = BASEURL + "onlineLive/add";
    public static final String onlineLive_edit = BASEURL + "onlineLive/edit";
    public static final String onlineLive_deleteBatch = BASEURL + "onlineLive/deleteBatch";
    /***********************************************  手机直播  ************************************************************/
    public static final String onlineLiveTopic_list = BASEURL + "onlineLiveTopic/list";//话题列表
    /**
     * Adding a topic uses the onlineLiveTopic module, alongside the topic list. This module is
     * separate from the onlineLive module above.
     */
    public static final String onlineLiveTopic_add = BASEURL + "onlineLiveTopic/add";
    public static final String live_streamOnlineUserNum = BASEURL + "/live/streamOnlineUserNum";//获取观看人数
    /***********************************************  视频  ********************************************************************/
    //视频列表
    public static final String video_list = BASEURL + "video/video/list";
    public static final String video_add = BASEURL + "video/video/add";
    //视频详情
    public static final String video_queryById = BASEURL + "video/video/queryById";
    //视频评论列表
    public static final String video_queryVideoCommentByMainId = BASEURL + "video/video/queryVideoCommentByMainId";
    //视频点赞
    public static final String video_like = BASEURL + "video/video/applike";
    //视频评论
    public static final String video_comment = BASEURL + "video/video/comment";
    //视频收藏
    public static final String video_collection = BASEURL + "video/video/collection";
    //视频取消收藏
    public static final String video_unCollection = BASEURL + "video/video/unCollection";
    //批量删除
    public static final String video_deleteBatch = BASEURL + "video/video/deleteBatch";
    //创建视频
    public static final String vod_createUploadVideo = BASEURL + "vod/createUploadVideo";
    //获取播放视频
    public static final String vod_getPlayInfo = BASEURL + "vod/getPlayInfo";
    //获取视频流量统计
    public static final String video_getMyVideoAnalysis = BASEURL + "video/analysis/getMyVideoAnalysis";
    /***********************************************  图片资讯  ********************************************************************/
    //新闻列表
    public static final String news_list = BASEURL + "news/news/list";
    //新闻列表
    public static final String news_list2 = BASEURL + "news/news/list2";
    //浏览量统计
    public static final String news_hitcount = BASEURL + "news/news/hitcount";
    //图片资讯详情
    public static final String news_queryById = BASEURL + "news/news/queryById";
    //图片资讯评论列表
    public static final String news_queryNewsCommentByMainId = BASEURL + "news/news/queryNewsCommentByMainId";
    //图片资讯点赞
    public static final String news_like = BASEURL + "news/news/applike";
    //图片资讯评论
    public static final String news_comment = BASEURL + "news/news/comment";
    //图片资讯收藏
    public static final String news_collection = BASEURL + "news/news/collection";
    //图片资讯取消收藏
    public static final String news_unCollection = BASEURL + "news/news/unCollection";
    //图片资讯栏目列表
    public static final String news_ywNewsCloumn_list = BASEURL + "news/ywNewsCloumn/list";
    //图片资讯栏目详情
    public static final String news_ywNewsCloumn_queryById = BASEURL + "news/ywNewsCloumn/queryById";
    //图片资讯搜索
    public static final String news_searchlist = BASEURL + "news/news/searchlist";
    //新闻发布
    public static final String news_newscheck = BASEURL + "news/news/newscheck";
    /*********************************** 上传图案  ************************************************/
    //图片上传
    public static final String upload_img = BASEURL + "api/upload/img";
    /**
     * A second upload address in the same api/upload folder. The img and aliImgs endpoints are
     * distinct, so callers must choose one explicitly.
     */
    public static final String upload_aliImgs = BASEURL + "api/upload/aliImgs";//阿里云服务器
    /****************************  图片音视频直播  ****************************************/
    public static final String ywAppSucai_list = BASEURL + "appSucai/ywAppSucai/list";
    /****************************  图片入驻（投票）  ****************************************/
    public static final String vote_queryById = BASEURL + "api/vote/queryById";//投票详情
    /**
     * The detail, check, user-add, user-list, poll and visit addresses share the api/vote/ prefix
     * and differ only in their last segment.
     */
    public static final String vote_checkVoteUser = BASEURL + "api/vote/checkVoteUser";//判断用户是否已经投票过
    public static final String vote_addUser = BASEURL + "api/vote/addUser";//点赞
    public static final String vote_userList = BASEURL + "api/vote/userList";//点赞用户列表
    public static final String vote_poll = BASEURL + "api/vote/poll";//投票数量
    public static final String vote_visit = BASEURL + "api/vote/visit";//访问记录
    /**
     * Unlike the api/vote/ entries above, the list and chart addresses use the vote/vote/ module
     * path. The list address ends in list2, not list.
     */
    public static final String vote_list = BASEURL + "vote/vote/list2";//投票列表
    public static final String vote_getVoteChart = BASEURL + "vote/vote/getVoteChart";//投票图表
    /**************************** 图片音视频直播***************************************/
    public static final String aliRtc_authToken = BASEURL + "aliRtc/authToken";
    /***************************  视频配置  *********************************************************/
    public static final String cloumnLive_list = BASEURL + "cloumnLive/cloumnLive/list";
    /**
     * Column-live entries repeat cloumnLive twice in the path, matching the video and news layout.
     */
    public static final String cloumnLive_queryById = BASEURL + "cloumnLive/cloumnLive/queryById";
    public static final String cloumnLive_queryCloumnLiveCommentByMainId = BASEURL + "cloumnLive/cloumnLive/queryCloumnLiveCommentByMainId";
    public static final String cloumnLive_like = BASEURL + "cloumnLive/cloumnLive/applike";
    public static final String cloumnLive_collection = BASEURL + "cloumnLive/cloumnLive/collection";
    public static final String cloumnLive_unCollection = BASEURL + "cloumnLive/cloumnLive/unCollection";
    public static final String cloumnLive_comment = BASEURL + "cloumnLive/cloumnLive/comment";
    /**
     * The plan list has its own top-level cloumnLivePlan module instead of being nested under
     * cloumnLive.
     */
    public static final String cloumnLivePlan_list = BASEURL + "cloumnLivePlan/cloumnLivePlan/list";
    /**********************************  电台  **********************************************/
    public static final String cloumnFmLive_list = BASEURL + "cloumnFmLive/cloumnFmLive/list";
    public static final String cloumnFmLive_queryById = BASEURL + "cloumnFmLive/cloumnFmLive/queryById";
    public static final String cloumnFmLive_queryCloumnFmLiveCommentByMainId = BASEURL + "cloumnFmLive/cloumnFmLive/queryCloumnFmLiveCommentByMainId";
    /**
     * This path ends in like, while the other like endpoints in this class end in applike. The
     * radio group therefore cannot be built by swapping the module name into another group's
     * paths.
     */
    public static final String cloumnFmLive_like = BASEURL + "cloumnFmLive/cloumnFmLive/like";
    public static final String cloumnFmLive_collection = BASEURL + "cloumnFmLive/cloumnFmLive/collection";
    public static final String cloumnFmLive_unCollection = BASEURL + "cloumnFmLive/cloumnFmLive/unCollection";
    public static final String cloumnFmLive_comment = BASEURL + "cloumnFmLive/cloumnFmLive/comment";
    /**
     * The programme plan list sits inside the radio module at cloumnFmLive/cloumnFmLivePlan,
     * whereas the column-live plan list above has its own top-level module.
     */
    public static final String cloumnFmLive_cloumnFmLivePlan = BASEURL + "cloumnFmLive/cloumnFmLivePlan/list";
    /**************************************  任务  *********************************************/
    public static final String tasks_list = BASEURL + "yewu/tasks/myList";
    /**
     * Despite the constant's name, the path ends in myList rather than list.
     */
    public static final String tasks_add = BASEURL + "yewu/tasks/add";
    public static final String tasks_edit = BASEURL + "yewu/tasks/edit";
    public static final String tasks_delete = BASEURL + "yewu/tasks/delete";
    /**
     * Start and finish are separate endpoints, so the caller picks the transition by the address
     * it calls rather than by a parameter to one shared address.
     */
    public static final String tasks_start = BASEURL + "yewu/tasks/start";
    public static final String tasks_finish = BASEURL + "yewu/tasks/finish";
    /**
     * Trajectory records use their own taskTrajectory folder, inside the same yewu module as the
     * tasks.
     */
    public static final String taskTrajectory_add = BASEURL + "yewu/taskTrajectory/add";
    /**************************************  短稿  *********************************************/
    public static final String duanGao_list = BASEURL + "duangao/duanGao/list";
    /**
     * The module segment is lowercase duangao and the folder is camel-case duanGao. The casing is
     * part of the address and must be kept as written.
     */
    public static final String duanGao_add = BASEURL + "duangao/duanGao/add";
    public static final String duanGao_edit = BASEURL + "duangao/duanGao/edit";
    public static final String duanGao_delete = BASEURL + "duangao/duanGao/delete";
    /**************************************  论坛  *********************************************/
    public static final String forum_ywForum_list = BASEURL + "forum/ywForum/list";
    /**
     * The forum paths repeat the pattern module/ywForum/action. Report exists only in this group.
     */
    public static final String forum_ywForum_add = BASEURL + "forum/ywForum/add";
    public static final String forum_ywForum_comment = BASEURL + "forum/ywForum/comment";
    /**
     * Ends in applike, matching most groups but not the radio group.
     */
    public static final String forum_ywForum_like = BASEURL + "forum/ywForum/applike";
    public static final String forum_ywForum_report = BASEURL + "forum/ywForum/report";
    /***********************************  积分商城  *****************************************/
    public static final String mallReciveRecord_sign = BASEURL + "mall/mallReciveRecord/sign";
    /**
     * Consumer records and receive records are separate folders in the mall module. Their
     * spellings, Comsumer and Recive, are part of the paths.
     */
    public static final String mallComsumerRecord_add = BASEURL + "mall/mallComsumerRecord/add";
    public static final String mallComsumerRecord_list = BASEURL + "mall/mallComsumerRecord/list";
    public static final String mallReciveRecord_list = BASEURL + "mall/mallReciveRecord/list";
    /**
     * The register, myscore, post and comment actions all sit in the mallReciveRecord folder, next
     * to sign and list.
     */
    public static final String mallReciveRecord_register = BASEURL + "mall/mallReciveRecord/register";//报名
    public static final String mallReciveRecord_myscore = BASEURL + "mall/mallReciveRecord/myscore";
    public static final String mallReciveRecord_post = BASEURL + "mall/mallReciveRecord/post";
    public static final String mallReciveRecord_comment = BASEURL + "mall/mallReciveRecord/comment";
    public static final String mallGoodsType_rootList = BASEURL + "mall/mallGoodsType/rootList";//商品一级分类
    public static final String mallGoodsType_childList = BASEURL + "mall/mallGoodsType/childList";//商品子分类
    /**
     * The goods list ends in applist, not list, unlike the list endpoints of most other groups.
     */
    public static final String mallGoods_list = BASEURL + "mall/mallGoods/applist";//商品列表
    public static final String mallGoods_queryById = BASEURL + "mall/mallGoods/queryById";//商品详情
    /**********************************  视频点播  **********************************************/
    public static final String travelNews_comment = BASEURL + "travelNews/comment";//电视剧影视剧评论
    /**
     * The on-demand group sits one level under BASEURL, like onlineLive. Its list endpoint is
     * list2, and this group defines no plain list entry.
     */
    public static final String travelNews_like = BASEURL + "travelNews/applike";//电视剧点赞
    public static final String travelNews_list2 = BASEURL + "travelNews/list2";//电视剧（影视剧）列表
    public static final String travelNews_queryById = BASEURL + "travelNews/queryById";//电视剧（影视剧）详情
    public static final String travelNews_queryNewsCommentByMainId = BASEURL + "travelNews/queryNewsCommentByMainId";//电视剧评论列表

    /********************************  电视剧直播（咸同直播）  ****************************************/
    public static final String travelOnlineLive_list = BASEURL + "travelOnlineLive/list";//电视剧列表
    /**
     * Uses the same action names as the onlineLive group (list, showList, queryById, comment,
     * applike, queryOnlineLiveCommentByMainId) under the travelOnlineLive module. The two groups
     * differ only in their first path segment.
     */
    public static final String travelOnlineLive_showList = BASEURL + "travelOnlineLive/showList";//电视剧节目单列表
    public static final String travelOnlineLive_queryById = BASEURL + "travelOnlineLive/queryById";//电视剧详情
    public static final String travelOnlineLive_queryOnlineLiveCommentByMainId = BASEURL + "travelOnlineLive/queryOnlineLiveCommentByMainId";//查询评论

    public static final String travelOnlineLive_comment = BASEURL + "travelOnlineLive/comment";//文字评论
    public static final String travelOnlineLive_like = BASEURL + "travelOnlineLive/applike";//点赞
    /**
     * The column list uses the separate top-level module travelNewsCloumn, distinct from
     * travelNews.
     */
    public static final String travelNewsCloumn_list = BASEURL + "travelNewsCloumn/list";//电视剧栏目列表
    /**
     * The scenic comment list goes two levels deep under travel/ywTravelScenicComment, unlike the
     * single-level travel groups above it.
     */
    public static final String travel_ywTravelScenicComment_list = BASEURL + "travel/ywTravelScenicComment/list";//景区评论列表
    /*************************************** 景区服务  ******************************************************/
    public static final String travel_ywTravelScenicComment_comment = BASEURL + "travel/ywTravelScenicComment/comment";//景区评论
    /**
     * The query id=4 is already fixed in the string. Any extra parameter must start with an
     * ampersand, and another id appended directly would run into the 4.
     */
    public static final String ywTravelInfo_queryById = BASEURL + "travel/ywTravelInfo/queryById?id=4";
    /**
     * Despite the constant's name, the path is ywTravelScenicPoint/allList, a different folder
     * from the comment endpoints.
     */
    public static final String travel_ywTravelScenicComment_allList = BASEURL + "travel/ywTravelScenicPoint/allList";//所有景点列表
    /**
     * The single-item and paged scenic queries share the travel/ywTravelScenic folder and differ
     * only in the last segment.
     */
    public static final String travel_ywTravelScenic_queryForUserById = BASEURL + "travel/ywTravelScenic/queryForUserById";//查询移动端景区
    public static final String travel_ywTravelScenic_queryPagelistForUser = BASEURL + "travel/ywTravelScenic/queryPagelistForUser";//查询景区列表（ios）
    /*************************************** 会议服务  ******************************************************/
    public static final String travelMeeting_vote = "https://www.tvstation.example/travelMeeting/meeting-vote.html";//投票表决
    /**
     * Like the vote page on the line above, the agenda page is a full literal on the www host,
     * outside both BASE and BASEURL. Changing either prefix does not move it.
     */
    public static final String travelMeeting_agenda = "https://www.tvstation.example/travelMeeting/meeting-agenda.html";//议程列表
}
