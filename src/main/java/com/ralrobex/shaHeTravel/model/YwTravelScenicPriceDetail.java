/*
 * Pairs a price name with its amount, both held as strings.
 */
package com.ralrobex.shaHeTravel.model;

/**
 * One price of a price class.
 */
public class YwTravelScenicPriceDetail {
    private String priceName;
    /**
     * The amount is text, so no arithmetic or currency formatting is done on it here.
     */
    private String priceAmount;

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }
}
