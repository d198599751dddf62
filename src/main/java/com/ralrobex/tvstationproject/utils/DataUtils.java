/*
 * Builds data for the UI: a fixed list of role keys, and comment objects filled in from the
 * locally cached user so a new comment can be shown at once without a server round trip. The two
 * comment builders run the same steps on different model types.
 */
package com.ralrobex.tvstationproject.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.wenzheng.model.AskPoliticsComment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataUtils {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException; the order runs from editorLeader down to admin.
     */
    public static List<String> getPersonTypeList(){
        // 总编辑/融媒体中心负责人/融媒体中心责任编辑/部门负责人/普通用户/记者/管理员
        return Arrays.asList("editorLeader","centerManager","centerEditor","deptManager","ptyh","jz","admin");
    }

    /**
     * Only reads the cached user through SpUtils and makes no network call. The display name
     * prefers the nickname, then the real name; with both empty no name is set. For example, an
     * empty nickname and a non-empty real name give the real name.
     */
    public static VideoComment getVideoComment(Activity mActivity, String comment){
        VideoComment videoComment = new VideoComment();
        videoComment.setComment(comment);
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        if (!TextUtils.isEmpty(userEntity.getNickname()))
            videoComment.setCreateByName(userEntity.getNickname());
        else if (!TextUtils.isEmpty(userEntity.getRealname()))
            videoComment.setCreateByName(userEntity.getRealname());
        // Reads the cached user a second time for the avatar instead of reusing userEntity, so the
        // avatar comes from that later read.
        videoComment.setCreateByAvatar(SpUtils.getUserEntity(mActivity).getAvatar());
        // The timestamp is the device clock at build time, in whatever format DateUtils.format
        // produces.
        videoComment.setCreateTime(DateUtils.format(new Date()));
        return videoComment;
    }

    /**
     * Same steps as getVideoComment but builds an AskPoliticsComment, so any change to the name or
     * avatar rules belongs in both methods.
     */
    public static AskPoliticsComment getWzComment(Activity mActivity, String comment){
        AskPoliticsComment videoComment = new AskPoliticsComment();
        videoComment.setComment(comment);
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
        if (!TextUtils.isEmpty(userEntity.getNickname()))
            videoComment.setCreateByName(userEntity.getNickname());
        else if (!TextUtils.isEmpty(userEntity.getRealname()))
            videoComment.setCreateByName(userEntity.getRealname());
        videoComment.setCreateByAvatar(SpUtils.getUserEntity(mActivity).getAvatar());
        videoComment.setCreateTime(DateUtils.format(new Date()));
        return videoComment;
    }
}
