/*
 * Groups actions under a shared name. The constructor and setActionList store the given list
 * itself, not a copy, so later changes to that list show up in the group.
 */
package com.ralrobex.tvstationproject.model;

import java.util.List;

public class ExternalGruopActionModel {

    private String actionName;

    private List<ExternalActionModel> actionList;

    public ExternalGruopActionModel(String actionName, List<ExternalActionModel> actionList) {
        this.actionName = actionName;
        this.actionList = actionList;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public List<ExternalActionModel> getActionList() {
        return actionList;
    }

    public void setActionList(List<ExternalActionModel> actionList) {
        this.actionList = actionList;
    }
}
