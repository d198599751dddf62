/*
 * Holds one points-store item: its id, name, cover images, detail HTML and two counts, with
 * getters and setters only. It is Serializable and has only String and int fields, so an instance
 * can be passed whole between screens.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Goods of the points store. coverImg is a comma separated list, context HTML.
 */
public class GoodsBean implements Serializable {
    private String id;
    private String name;
    private String coverImg;
    private String context;
    /**
     * An int, so a value the source never supplied reads as 0.
     */
    private int pointNum;
    private int sumNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }
}
