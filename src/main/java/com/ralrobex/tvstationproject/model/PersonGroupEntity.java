package com.ralrobex.tvstationproject.model;

import java.util.List;

/**
 * One organisation of the contact list with its users.
 */
public class PersonGroupEntity {
    private String orgName;
    private List<LoginUser> loginUserList;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<LoginUser> getLoginUserList() {
        return loginUserList;
    }

    public void setLoginUserList(List<LoginUser> loginUserList) {
        this.loginUserList = loginUserList;
    }
}
