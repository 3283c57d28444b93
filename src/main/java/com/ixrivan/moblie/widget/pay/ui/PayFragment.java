/*
 * Shows the payment amount and a way picker; the router opens it with the PayModel in its
 * arguments. Back cancels the pending payment through the provider, and confirm hands the picked
 * PayWay to the provider's chooser callback. Both buttons then close the page.
 */
package com.ixrivan.moblie.widget.pay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.pay.model.PayModel;

@Route(path = "/baseFunc/payChoose")
public class PayFragment extends BussFragment {


    private ImageView ivBack;
    private PayWayChooseWidget viewPayWay;
    private View tvConfirm;
    private PayModel payModel;
    private TextView tvAmount;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_pay;
    }

    @Override
    public void initView() {

        ivBack = $(R.id.ivBack);
        viewPayWay = $(R.id.viewPayWay);
        tvConfirm = $(R.id.tvConfirm);
        tvAmount = $(R.id.tvAmount);

    }

    @Override
    public void initData() {

        // The assignment sits inside the test, so payModel stays null when the arguments or the
        // parcel are missing. In that case only a toast shows, and the amount text keeps its
        // layout value.
        if (getArguments() != null && (payModel = getArguments().getParcelable("KEY_PayModel")) != null) {
            tvAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(payModel.getAmount() )));
        } else {
            SToast.showToast("请求参数错误");
        }
    }

    @Override
    public void initListener() {

        //返回按钮的时候,先回调cancel
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router lookup can return null. In that case nothing is cancelled, but the
                // page still closes.
                IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
                if (payProvider != null) {
                    payProvider.cancel();
                }
                titleLeftIconClick();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
                // When no chooser callback is stored, for example after a cancel or once pay has
                // run, the choice is dropped and the page just closes.
                if (payProvider != null && payProvider.getPayWayChooseCallBack() != null) {
                    payProvider.getPayWayChooseCallBack().onPayWayChoose(viewPayWay.getPayway());
                }
                titleLeftIconClick();

            }
        });
    }

    @Override
    public void requestData() {
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }
}
