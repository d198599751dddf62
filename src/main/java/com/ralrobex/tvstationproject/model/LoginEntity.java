/*
 * Carries login state as one flag plus three strings (user name, password and token), each kept
 * exactly as its setter gives it, with no checks or derived values.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Stored login state and token.
 */
public class LoginEntity {
    /**
     * Primitive boolean, so a fresh instance reads as not logged in until setLogin(true) is
     * called.
     */
    private boolean login;
    private String userName;
    private String password;
    private String token;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
