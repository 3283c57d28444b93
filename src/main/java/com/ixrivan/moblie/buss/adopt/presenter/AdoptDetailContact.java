/*
 * Declares the contract between the adoption-detail screen and its presenter. The Presenter side
 * starts requests for order detail, adopting, picking eggs, killing and reselling, and the View
 * side receives a callback for each success. The View extends IBasicView, which the presenter uses
 * for showLoading and closeLoading.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

public interface AdoptDetailContact {
    interface Presenter {
        void getAdoptDetail(String orderId);

        /**
         * Implementations receive both a payment-method string and a PayWay; the PayWay is handed
         * back in onAdopt.
         */
        void adopt(String id, String number, String pay_way, String address_id, PayWay payWay);

        void pickEgg(String orderId, String addressId);

        void kill(String order_id, String address_id);

        void resell(String order_id, String price);
    }

    interface View extends IBasicView {

        void onAdoptDetailSucc(AdoptDetailModel result);

        /**
         * payWay is the same object passed to adopt, so the view knows which payment flow to start
         * with payRes.
         */
        void onAdopt(PayModel payRes, PayWay payWay);

        void pickEggSuccess();

        void killSuccess();

        void resellSuccess();
    }
}
