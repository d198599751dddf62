/*
 * Builds URL-encoded parameter maps that describe a shared item and opens a share panel for a web
 * link. Each get*Params method copies fields from one model (short video, special column, online
 * live, TV or FM column, news) into a HashMap. It also adds the stored user's invitation code in
 * most cases. It then passes the map through encodeParams, which percent-encodes every value.
 * share takes its parameters already as one string and appends it to the base URL, so the map must
 * be turned into that string before the call.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.UserEntity;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

    /**
     * Counts are turned into text with +"", so a likeNum of 12 becomes "12". The author's avatar
     * path goes through ImageLoader.handleImagePath before encoding.
     */
    public static Map<String,String> getVideoShareParams(Activity mActivity, ShortVideoEntity data) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("avatar", ImageLoader.handleImagePath(data.getCreateByAvatar()));
        params.put("userName", data.getCreateByName());
        // SpUtils returns a new UserEntity when no user is stored, so the code is then whatever
        // that empty entity holds.
        params.put("invitationCode", SpUtils.getUserEntity(mActivity).getInvitationCode());
        params.put("contenet",data.getName());
        params.put("coverImg",data.getCoverUrl());
        params.put("likeNum", data.getLikeNum()+"");
        params.put("comment", data.getCommentNum()+"");
        params.put("view", data.getSeeNum()+"");
        params.put("type","video");
        params.put("id",data.getId());
        return encodeParams(params);
    }
    /**
     * Same fields as the short-video map, but taken from a SpecialCloumn and tagged
     * "specialCloumn".
     */
    public static Map<String,String> getSpecialVideoShareParams(Activity mActivity, SpecialCloumn data) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("avatar", ImageLoader.handleImagePath(data.getCreateByAvatar()));
        params.put("userName", data.getCreateByName());
        params.put("invitationCode", SpUtils.getUserEntity(mActivity).getInvitationCode());
        params.put("contenet",data.getName());
        params.put("coverImg",data.getCoverUrl());
        params.put("likeNum", data.getLikeNum()+"");
        params.put("comment", data.getCommentNum()+"");
        params.put("view", data.getSeeNum()+"");
        params.put("type","specialCloumn");
        params.put("id",data.getId());
        return encodeParams(params);
    }
    /**
     * For live items the "view" count comes from getHitcount, not from a seen count.
     */
    public static Map<String,String> getLiveVideoShareParams(Activity mActivity, OnlineLive data) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("avatar", ImageLoader.handleImagePath(data.getCreateByAvatar()));
        params.put("userName", data.getCreateByName());
        params.put("invitationCode", SpUtils.getUserEntity(mActivity).getInvitationCode());
        params.put("contenet",data.getName());
        params.put("coverImg",data.getCoverUrl());
        params.put("comment", data.getCommentNum()+"");
        params.put("view", data.getHitcount()+"");
        params.put("likeNum", data.getLikeNum()+"");
        params.put("type","live");
        params.put("id",data.getId());
        return encodeParams(params);
    }
    /**
     * Avatar and user name come from the stored current user, not from the column. "view" is fixed
     * at "0", and the stream address is read from the pull-URL map's "m3u8Url" entry.
     */
    public static Map<String,String> getTvVideoShareParams(Activity mActivity, CloumnLive data) {
        Map<String,String> params = new HashMap<String,String>();
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        params.put("avatar", ImageLoader.handleImagePath(userEntity.getAvatar()));
        params.put("userName", userEntity.getNickname());
        params.put("invitationCode", SpUtils.getUserEntity(mActivity).getInvitationCode());
        params.put("contenet",data.getName());
        params.put("coverImg",data.getCoverUrl());
        // likeNum is an object here, converted with toString instead of string concatenation.
        params.put("likeNum", data.getLikeNum().toString());
        params.put("comment", data.getCommentNum()+"");
        params.put("view", 0+"");
        // The map value is cast to String, so a non-string value at "m3u8Url" throws
        // ClassCastException.
        params.put("videoUrl", (String) data.getPullUrl().get("m3u8Url"));
        params.put("type","tv");
        params.put("id",data.getId());
        return encodeParams(params);
    }
    /**
     * Builds the same fields as getTvVideoShareParams, but adds no "type" or "id" entry.
     */
    public static Map<String,String> getFmShareParams(Activity mActivity, CloumnLive data) {
        Map<String,String> params = new HashMap<>();
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        params.put("avatar", ImageLoader.handleImagePath(userEntity.getAvatar()));
        params.put("userName", userEntity.getNickname());
        params.put("invitationCode", SpUtils.getUserEntity(mActivity).getInvitationCode());
        params.put("contenet",data.getName());
        params.put("coverImg",data.getCoverUrl());
        params.put("likeNum", data.getLikeNum().toString());
        params.put("comment", data.getCommentNum()+"");
        params.put("view", 0+"");
        String m3u8Url = (String) data.getPullUrl().get("m3u8Url");
        params.put("videoUrl", m3u8Url);
        return encodeParams(params);
    }
    /**
     * News shares carry only the item id.
     */
    public static Map<String,String> getNewsShareParams(Activity mActivity, NewsEntity data) {
        Map<String,String> params = new HashMap<>();
        params.put("id",data.getId());
        return encodeParams(params);
    }

    /**
     * Opens the share panel for a link built from url and params, with a title, a description and
     * a thumbnail.
     */
    public static void share(Activity mActivity,String url,final String params,final String title,final String imageUrl,final String content) {
        try {
            // The two strings are joined as given, with no separator or encoding added, so params
            // must already carry any "?" or "&" and encoded values.
            UMWeb web = new UMWeb(url + params);
            web.setTitle(title);//标题
            web.setDescription(content);//描述
            // A null or empty imageUrl falls back to the bundled app logo as the thumbnail.
            if(TextUtils.isEmpty(imageUrl)) {
                web.setThumb(new UMImage(mActivity, R.mipmap.icon_app_logo_126));
            } else {
                web.setThumb(new UMImage(mActivity, imageUrl));
            }
            // The panel offers four share targets, and every listener callback is empty, so the
            // outcome of a share is not reported back.
            new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        // 用户取消
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    }).withMedia(web).open();
        }catch (Exception e) {
            // Any exception while building or opening the share is printed and swallowed, so the
            // caller gets no signal and no panel opens.
            e.printStackTrace();
        }
    }

    /**
     * Returns a new map and leaves the input unchanged. Only values are passed through
     * StringUtlis.encodeURIComponent; keys are copied unencoded.
     */
    private static Map<String, String> encodeParams(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> stringEntry : params.entrySet()) {
            String value = StringUtlis.encodeURIComponent(stringEntry.getValue());
            map.put(stringEntry.getKey(),value);
        }
        return map;
    }
}
