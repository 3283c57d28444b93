/*
 * Declares the goods-detail screen's calls: fetch one item's details by id and change its cart
 * quantity, with a view callback for each success.
 */
package com.ixrivan.moblie.buss.merchant.presenter;

import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;

public interface GoodsDetailContract {
    interface View {
        void onGoodsDetailSucc(MerchantModel res);
        void addShoppingCartSuccess();
    }

    interface Presenter {

        void getGoodsDetail(String id);

        void addShoppingCart(String goods_id, boolean isInc);

    }
}
