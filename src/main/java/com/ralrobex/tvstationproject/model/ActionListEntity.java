/*
 * Holds the display name and color value for one action list entry. Both are set through the
 * constructor and can be changed later with the setters.
 */
package com.ralrobex.tvstationproject.model;

public class ActionListEntity {

    private String actionName;

    private int actionColor;

    public ActionListEntity(String actionName, int actionColor) {
        this.actionName = actionName;
        this.actionColor = actionColor;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getActionColor() {
        return actionColor;
    }

    public void setActionColor(int actionColor) {
        this.actionColor = actionColor;
    }
}
