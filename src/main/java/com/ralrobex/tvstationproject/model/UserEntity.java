/*
 * Holds the logged-in user's profile: identifiers, display names, avatar, department, invitation
 * code, identity-card number and two card images, plus a list of role codes and an int user type.
 * Unlike the news and video entities it is not Serializable, and its setters do no checking.
 */
package com.ralrobex.tvstationproject.model;

import java.util.List;

/**
 * Logged-in user's profile. roleSet holds role codes ("ptyh" ordinary user, "centerEditor").
 */
public class UserEntity {
    private String id;
    private String username;
    private String realname;
    private String nickname;
    private String avatar;
    private String departName;
    private String invitationCode;
    /**
     * The card number and both image fields are plain strings, kept exactly as set.
     */
    private String idcard;
    private String idcardimg1;
    private String idcardimg2;
    /**
     * List of role code strings; checking a role takes a contains call with the exact code, e.g.
     * roleSet.contains("centerEditor"), which throws NullPointerException if the list was never
     * set.
     */
    private List<String> roleSet;
    /**
     * Plain int that defaults to 0 when it was never set.
     */
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardimg1() {
        return idcardimg1;
    }

    public void setIdcardimg1(String idcardimg1) {
        this.idcardimg1 = idcardimg1;
    }

    public String getIdcardimg2() {
        return idcardimg2;
    }

    public void setIdcardimg2(String idcardimg2) {
        this.idcardimg2 = idcardimg2;
    }

    public List<String> getRoleSet() {
        return roleSet;
    }

    public void setRoleSet(List<String> roleSet) {
        this.roleSet = roleSet;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
