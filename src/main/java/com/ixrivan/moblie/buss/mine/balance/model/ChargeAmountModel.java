/*
 * Holds one top-up choice: the text shown in the list, the amount string returned when this choice
 * is picked, and a selection flag that ChargeAmountAdapter reads and resets.
 */
package com.ixrivan.moblie.buss.mine.balance.model;

public class ChargeAmountModel {

    private String showText;
    private String amount;
    private boolean isSelected;


    /**
     * Leaves isSelected at Java's default of false, so items built this way start unselected.
     */
    public ChargeAmountModel(String showText, String amount) {
        this.showText = showText;
        this.amount = amount;
    }

    /**
     * Lets a choice start out already selected.
     */
    public ChargeAmountModel(String showText, String amount, boolean isSelected) {
        this.showText = showText;
        this.amount = amount;
        this.isSelected = isSelected;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
