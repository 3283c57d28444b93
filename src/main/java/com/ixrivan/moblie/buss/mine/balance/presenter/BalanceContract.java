/*
 * Declares the balance screen's contract. Each presenter request has a matching view callback that
 * receives its result: getBablanceDetail pairs with onBalancDetailSucess, withdraw with
 * withdrawSuccess, withdrawDetail with withdrawDetailSuccess, and topUp with recharge.
 */
package com.ixrivan.moblie.buss.mine.balance.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.buss.mine.balance.model.WithdrawDetailModel;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

/**
 * 余额
 */

public interface BalanceContract {

    interface View extends IBasicView {

        void onBalancDetailSucess(List<BalanceDetailModel> result);

        /**
         * Receives the payment data together with the same PayWay that was passed to topUp.
         */
        void recharge(PayModel result,PayWay payWay);

        void withdrawSuccess();

        void withdrawDetailSuccess(WithdrawDetailModel result);
    }

    interface Presenter extends IBasicPresenter {

        void withdraw(String alipay_account ,String withdraw_amount);

        void getBablanceDetail();

        void withdrawDetail(String withdraw_id);

        void topUp(String recharge_amount,PayWay ordinalPayWay);


    }
}
