package com.ralrobex.tvstationproject.model;

/**
 * Sort choice: display name and the orderBy code sent to the server.
 */
public class OrderByBean {
    private String name;
    private String valueCode;

    public OrderByBean(String name, String valueCode) {
        this.name = name;
        this.valueCode = valueCode;
    }

    public String getName() {
        return name;
    }

    public String getValueCode() {
        return valueCode;
    }
}
