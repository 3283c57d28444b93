package com.ixrivan.moblie.buss.merchant.bean;

/**
 * A cart line, a goods item with its selection.
 */
public class ShoppingCarModel extends MerchantModel {
    /**
     * The cart line's check state; a new line starts unselected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
