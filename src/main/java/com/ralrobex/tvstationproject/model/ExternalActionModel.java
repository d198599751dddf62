/*
 * An immutable description of one service entry: a label, an icon resource, a target string and a
 * type code that says how to read uri. It has no setters, so every value is fixed in the
 * constructor.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Service centre entry. type: 0 web url, 1 app package, 2 activity class name.
 */
public class ExternalActionModel {
    private String actionName;
    /**
     * An Android resource id for the icon, not a URL.
     */
    private int actionIcon;
    private String uri;
    private int type;

    public ExternalActionModel(String actionName, int actionIcon, String uri, int type) {
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.uri = uri;
        this.type = type;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionIcon() {
        return actionIcon;
    }

    public String getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }
}
