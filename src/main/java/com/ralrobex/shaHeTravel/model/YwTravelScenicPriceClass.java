/*
 * Groups the name of a price class with its list of YwTravelScenicPriceDetail entries.
 */
package com.ralrobex.shaHeTravel.model;

import java.util.List;

/**
 * Price class of a scenic spot.
 */
public class YwTravelScenicPriceClass {
    private String priceClass;
    /**
     * The list is stored by reference and may be null, so callers must check it before iterating.
     */
    private List<YwTravelScenicPriceDetail> detailList;

    public String getPriceClass() {
        return priceClass;
    }

    public void setPriceClass(String priceClass) {
        this.priceClass = priceClass;
    }

    public List<YwTravelScenicPriceDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<YwTravelScenicPriceDetail> detailList) {
        this.detailList = detailList;
    }
}
