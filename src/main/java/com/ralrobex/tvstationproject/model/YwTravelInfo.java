/*
 * Plain holder for an id and a start date, both kept as strings; the getters and setters store and
 * return them without checks or conversion.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Travel guide settings.
 */
public class YwTravelInfo {
    private String id;
    private String startDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
