package com.ralrobex.tvstationproject.model.event;

/**
 * A contact went online (type 1) or offline (type 0); posted by MyWSClient.
 */
public class UserEvent {
    private int type;
    private String userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
