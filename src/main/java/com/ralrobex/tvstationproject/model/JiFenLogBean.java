/*
 * Plain holder for one points record: a name, a creation time kept as text, and an integer amount,
 * each read and written through its own getter and setter with no checks.
 */
package com.ralrobex.tvstationproject.model;

/**
 * One points record.
 */
public class JiFenLogBean {
    private String pointName;
    private String createTime;
    private int pointNum;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
