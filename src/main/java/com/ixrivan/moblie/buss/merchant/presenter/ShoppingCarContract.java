/*
 * Declares the cart screen's contract. The presenter loads the cart list and changes one item's
 * quantity up or down, and the view is told when the list arrives and when a quantity change
 * finishes.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.bean.ShoppingCarModel;

import java.util.List;

public interface ShoppingCarContract {
    interface View extends IBasicView {
        void shopCarSuccess(List<MerchantModel> shopCarModels);
        void addShoppingCartSuccess();
    }

    interface Presenter extends IBasicPresenter {
        void getShoppingCartList();
        void addShoppingCart(ShoppingCarModel shoppingCarModel, boolean isInc);
    }
}
