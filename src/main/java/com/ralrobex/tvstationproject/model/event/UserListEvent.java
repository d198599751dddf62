package com.ralrobex.tvstationproject.model.event;

/**
 * Carries a single string. It is package-visible and stays null unless set.
 */
public class UserListEvent {
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
