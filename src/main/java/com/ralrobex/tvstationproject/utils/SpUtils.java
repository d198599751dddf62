/*
 * Persists login data, the user profile, privacy-policy consent and travel info in
 * SharedPreferences. Each value has its own preferences file whose name matches its key. Entities
 * are written as JSON with fastjson, and the travel info is stored as the raw string it is given.
 * Getters return a new empty instance or false when nothing is stored, so a missing value never
 * comes back as null. Every setter uses commit(), which writes synchronously and returns a result
 * that is ignored here.
 */
package com.ralrobex.tvstationproject.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.model.YwTravelInfo;

public class SpUtils {

    /**
     * Overwrites any earlier login entry with the JSON form of the entity.
     */
    public static void setLoginEntity(Context context, LoginEntity loginEntity) {
        SharedPreferences sp = context.getSharedPreferences("loginEntity",
                context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("loginEntity", JSON.toJSONString(loginEntity));
        edit.commit();
    }

    /**
     * The default is "", so a missing entry yields a fresh LoginEntity instead of a parse of
     * nothing.
     */
    public static LoginEntity getLoginEntity(Context context) {
        String loginData = context.getSharedPreferences("loginEntity",
                context.MODE_PRIVATE).getString("loginEntity", "");
        if(TextUtils.isEmpty(loginData)) {
            return new LoginEntity();
        }
        return JSON.parseObject(loginData,LoginEntity.class);
    }

    public static void setUserEntity(Context context, UserEntity loginEntity) {
        SharedPreferences sp = context.getSharedPreferences("UserEntity",
                context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("UserEntity", JSON.toJSONString(loginEntity));
        edit.commit();
    }

    /**
     * Reads and parses the stored JSON on every call with no caching, so callers such as
     * ShareUtils see the latest setUserEntity write.
     */
    public static UserEntity getUserEntity(Context context) {
        String loginData = context.getSharedPreferences("UserEntity",
                context.MODE_PRIVATE).getString("UserEntity", "");
        // An empty or missing entry gives a new UserEntity, whose fields keep their defaults.
        if(TextUtils.isEmpty(loginData)) {
            return new UserEntity();
        }
        return JSON.parseObject(loginData,UserEntity.class);
    }

    public static void setIsConsetPrivatePolicy(Context context, boolean isConsent) {
        SharedPreferences sp = context.getSharedPreferences("IsConsetPrivatePolicy",
                context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("IsConsetPrivatePolicy", isConsent);
        edit.commit();
    }

    /**
     * Returns false until setIsConsetPrivatePolicy has stored a value.
     */
    public static boolean getIsConsetPrivatePolicy(Context context) {
        boolean isConsent = context.getSharedPreferences("IsConsetPrivatePolicy",
                context.MODE_PRIVATE).getBoolean("IsConsetPrivatePolicy", false);
        return isConsent;
    }

    /**
     * The string is saved unchanged, so it must be JSON in the shape getYwTravelInfo parses into
     * YwTravelInfo.
     */
    public static void setYwTravelInfo(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("travelInfo",
                context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("travelInfo", data);
        edit.commit();
    }

    /**
     * Starts from an empty YwTravelInfo and replaces it only when a non-empty string is stored.
     */
    public static YwTravelInfo getYwTravelInfo(Context context) {
        YwTravelInfo infoEntity = new YwTravelInfo();
        String travelInfo = context.getSharedPreferences("travelInfo",
                context.MODE_PRIVATE).getString("travelInfo", "");
        if(!TextUtils.isEmpty(travelInfo)) {
            infoEntity = JSON.parseObject(travelInfo, YwTravelInfo.class);
        }
        return infoEntity;
    }

}
