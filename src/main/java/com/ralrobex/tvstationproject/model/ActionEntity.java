/*
 * A UI model for one launchable action: its normal and pressed icons, name, subtitle, description,
 * target package, required permission, and launch parameters. Setters return this, so an instance
 * can be built in one chain, for example new
 * ActionEntity().setActionName(name).setActionIcon(icon).addParams(key, value).
 */
package com.ralrobex.tvstationproject.model;

import java.util.HashMap;
import java.util.Map;

public class ActionEntity {
    private int actionIcon;
    private String actionName;
    private String describe;
    private String packageName;
    private String permission;

    /**
     * Starts as an empty HashMap from the instance initializer, so addParams works on a new
     * instance without setParams being called first.
     */
    private Map<String, String> params;
    private String subName;
    private int selectorActionIcon;


    /**
     * 默认点击图标
     */
    public int getActionIcon() {
        return actionIcon;
    }


    /**
     * 默认点击图标
     */
    public ActionEntity setActionIcon(int actionIcon) {
        this.actionIcon = actionIcon;
        return this;
    }


    /**
     * 动作名称
     */
    public String getActionName() {
        return actionName;
    }


    /**
     * 点击时图标
     */
    public int getSelectorActionIcon() {
        return selectorActionIcon;
    }


    /**
     * 点击时图标
     */
    public ActionEntity setSelectorActionIcon(int selectorActionIcon) {
        this.selectorActionIcon = selectorActionIcon;
        return this;
    }


    /**
     * 动作名称
     */
    public ActionEntity setActionName(String actionName) {
        this.actionName = actionName;
        return this;
    }


    /**
     * 动作需要的权限
     */
    public String getPermission() {
        return permission;
    }


    /**
     * 动作需要的权限
     */
    public ActionEntity setPermission(String permission) {
        this.permission = permission;
        return this;
    }


    /**
     * App package name
     */
    public String getPackageName() {
        return packageName;
    }


    /**
     * App package name
     */
    public ActionEntity setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }


    /**
     * 附加的描述
     */
    public String getDescribe() {
        return describe;
    }


    /**
     * 附加的描述
     */
    public ActionEntity setDescribe(String describe) {
        this.describe = describe;
        return this;
    }


    /**
     * 发起app时携带的参数
     */
    public Map<String, String> getParams() {
        return params;
    }


    /**
     * 发起app时携带的参数
     */
    public ActionEntity setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }


    /**
     * 发起app时携带的参数
     */
    public ActionEntity addParams(String key, String value) {

        // Writes into whatever map is currently held. After setParams, this changes the caller's
        // own map, and after setParams(null) it throws NullPointerException.
        params.put(key, value);

        return this;
    }

    public String getSubName() {
        return subName;
    }

    public ActionEntity setSubName(String subName) {
        this.subName = subName;
        return this;
    }

    {
        // Runs for every instance before any constructor body.
        params = new HashMap<>();
    }
}
