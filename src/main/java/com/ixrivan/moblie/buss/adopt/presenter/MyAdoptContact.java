/*
 * Declares the contract for the my-adoptions screen. The presenter loads the order store and
 * charges a monthly fee, and the view receives either the whole store or one of its lists, plus
 * the payment result.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.adopt.model.MyAdoptModel;
import com.ixrivan.moblie.buss.adopt.model.MyStoreModel;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

public interface MyAdoptContact {
    interface Presenter{
        void getMyAdoptList(String type);

        void payMonthFee(String order_id, PayWay payWay);
    }
    interface View extends IBasicView{
        /**
         * Receives the whole store when the presenter's type is neither "1" nor "2".
         */
        void onAdoptListSucc(MyStoreModel result);

        /**
         * An overload that receives a single order list; Java picks between the two overloads at
         * compile time from the argument's static type.
         */
        void onAdoptListSucc(List<MyAdoptModel> result);

        void payMonthFeeResult(PayModel payModel, PayWay payWay);
    }
}
