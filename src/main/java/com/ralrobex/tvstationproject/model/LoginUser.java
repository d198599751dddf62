/*
 * Describes one user with id, names, avatar and online state; it implements Serializable, so an
 * instance can be written whole with Java serialization, every field below included.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * User in the contact list and call partner. online: 1 online, 0 offline.
 */
public class LoginUser implements Serializable {
    private String id;
    private String username;
    private String realname;
    private String avatar;
    /**
     * Stored as an int rather than a boolean; a new instance defaults to 0, which by the class
     * note reads as offline, and setOnline stores any value it is given.
     */
    private int online;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
