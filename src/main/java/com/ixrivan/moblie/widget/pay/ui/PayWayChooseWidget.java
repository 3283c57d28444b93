/*
 * Shows two tappable rows, Alipay and WeChat, and keeps one PayWay selected, marked by the
 * selected state of the matching check image. Tapping a row goes through setPayway, which updates
 * the field and both images together. PayFragment reads the value with getPayway on confirm.
 */
package com.ixrivan.moblie.widget.pay.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.widget.pay.PayWay;

public class PayWayChooseWidget extends LinearLayout {

    private LinearLayout llAli;
    private LinearLayout llWechart;
    private ImageView ivCheckerA;
    private ImageView ivCheckerW;
    /**
     * Starts as ALI_PAY, matching the check images set in initView.
     */
    private PayWay payway = PayWay.ALI_PAY;

    /**
     * Every constructor leads here, so views and listeners are set up once whichever constructor
     * inflation uses.
     */
    public PayWayChooseWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setListener();
    }

    public PayWayChooseWidget(Context context) {
        this(context, null);
    }

    public PayWayChooseWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflates with this widget as the parent, so the rows become its children.
        View rootView = inflate(getContext(), R.layout.view_payway_choose, this);
        llAli = rootView.findViewById(R.id.llAli);
        llWechart = rootView.findViewById(R.id.llWechart);
        ivCheckerA = rootView.findViewById(R.id.ivCheckerA);
        ivCheckerW = rootView.findViewById(R.id.ivCheckerW);
        ivCheckerA.setSelected(true);
        ivCheckerW.setSelected(false);

    }


    private void setListener() {


        llAli.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayway(PayWay.ALI_PAY);
            }
        });
        llWechart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayway(PayWay.WECHART_PAY);

            }
        });
    }


    public PayWay getPayway() {
        return payway;
    }

    /**
     * A null argument stores null but leaves both images as they were.
     */
    public void setPayway(PayWay payway) {
        this.payway = payway;

        if (payway == PayWay.ALI_PAY) {
            ivCheckerA.setSelected(true);
            ivCheckerW.setSelected(false);
        } else if (payway == PayWay.WECHART_PAY) {
            ivCheckerA.setSelected(false);
            ivCheckerW.setSelected(true);
        }
    }
}
