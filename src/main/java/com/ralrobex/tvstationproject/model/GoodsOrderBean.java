/*
 * Holds one exchange order's goods name, cover image, creation time, order number and status code,
 * with getters and setters only. It is not Serializable, unlike GoodsBean.
 */
package com.ralrobex.tvstationproject.model;

/**
 * Exchange order of the points store.
 */
public class GoodsOrderBean {
    private String goodName;
    private String coverImg;
    private String createTime;
    /**
     * Kept as a string, so leading zeros and numbers longer than a long survive unchanged.
     */
    private String orderNum;
    /**
     * A bare int code; an unset status also reads as 0.
     */
    private int orderStatus;

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
