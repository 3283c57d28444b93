/*
 * Shows one pickup record: the quantity received, the shipping status, the courier name and time,
 * and the receiver's name and address. setData must be called with the record before initData
 * reads it.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.view.View;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;

/**
 * @类名：RecordDetailFragment
 * @包名：com.ixrivan.moblie.buss.adopt.ui
 */
public class RecordDetailFragment extends BussFragment {
    private PickLogModel pickLogModel;

    private TextView tvCount;
    private TextView tvExpress;
    private TextView tvExpressNum;
    private TextView tvExpressTime;
    private TextView tvExpressAddress;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_adopt_record_detail;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("领取详情");
        tvCount = $(R.id.tvCount);
        tvExpress = $(R.id.tvExpress);
        tvExpressNum = $(R.id.tvExpressNum);
        tvExpressTime = $(R.id.tvExpressTime);
        tvExpressAddress = $(R.id.tvExpressAddress);
    }

    public void setData(PickLogModel model) {
        pickLogModel = model;
    }

    @Override
    public void initData() {
        tvCount.setText(pickLogModel.getReceive_number());
        // A receive_status of "1" shows "awaiting shipment" and hides the tracking-number view.
        // Any other value, including null, is shown as shipped, with the courier name and time.
        if ("1".equals(pickLogModel.getReceive_status())) {
            tvExpress.setText("待发货");
            tvExpressNum.setVisibility(View.GONE);
        } else {
            tvExpress.setText(String.format("已发货，%s", pickLogModel.getExpress_name()));
            tvExpressTime.setText(String.format("时间：%s", pickLogModel.getExpress_time()));
        }
        // The receiver name and the address are joined on two lines, for example a name "A" and an
        // address "B" give "收货人：A" then "B".
        tvExpressAddress.setText(String.format("收货人：%s\n%s", pickLogModel.getReal_name(), pickLogModel.getReceiving_address()));
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestData() {
    }
}
