/*
 * Holds one vote event with id, plan name, plan image and three int fields, all stored as given
 * and serializable with Java serialization.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Vote event (activity).
 */
public class VoteEntity implements Serializable {
    private String id;
    private String planName;
    private String planImg;
    /**
     * visits, cu and vn are primitive ints, so each reads 0 until its setter runs, and no setter
     * rejects a negative value.
     */
    private int visits;
    private int cu;
    private int vn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanImg() {
        return planImg;
    }

    public void setPlanImg(String planImg) {
        this.planImg = planImg;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getCu() {
        return cu;
    }

    public void setCu(int cu) {
        this.cu = cu;
    }

    public int getVn() {
        return vn;
    }

    public void setVn(int vn) {
        this.vn = vn;
    }
}
