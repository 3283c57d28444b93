/*
 * Shows a success or failure page chosen by an int state in its arguments; the title, text and
 * icon all follow that state. On back press it reports the state as a boolean to the provider's
 * stored result callback, then runs the normal back handling.
 */
package com.ixrivan.moblie.widget.pay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;

@Route(path = "/baseFunc/payResult")
public class PayResultFragment extends BussFragment {
    private TextView tvDone;
    private ImageView ivSate;

    public final static String KEY_STATE = "key_state";
    public final static int STATE_SUC = 1;
    public final static int STATE_FAIL = 2;

    /**
     * Starts as STATE_SUC but is overwritten in initData, where a missing key falls back to
     * STATE_FAIL.
     */
    private int state = 1;
    private TextView tvState;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_pay_result;
    }

    @Override
    public void initView() {

        ivSate = $(R.id.ivSate);
        tvState = $(R.id.tvState);
        tvDone = $(R.id.tvDone);


    }

    @Override
    public void initData() {

        // getArguments must be non-null here. Any value other than STATE_SUC, for example 0, shows
        // the failure page.
        state = getArguments().getInt(KEY_STATE, STATE_FAIL);
        mTitleBarView.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));
        mTitleBarView.setTitle(state == STATE_SUC ? "支付成功" : "支付失败");

        tvState.setText(state == STATE_SUC ? "支付成功" : "支付失败");
        ivSate.setImageResource(state == STATE_SUC ? R.drawable.icon_pay_suc : R.drawable.icon_pay_fail);
    }

    @Override
    public void initListener() {
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftIconClick();
            }
        });

    }

    @Override
    public void requestData() {
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public boolean onBackPress() {

        IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
        if (payProvider != null && payProvider.getPayResultCallback() != null) {
            // Only STATE_SUC maps to true, so the failure page reports false.
            payProvider.getPayResultCallback().onPayResult(state == STATE_SUC);
        }

        return super.onBackPress();
    }
}
