/*
 * Shows one order's details taken entirely from the OrderInfoMode passed as a Parcelable under
 * "KEY_ORDER_INFO"; nothing is fetched. initData fills in the state line, receiver, address, order
 * number, times and amount paid. It then adds one OrderSubView row to llOrderInfo for each goods
 * item. A missing order only shows a toast and leaves the views unfilled. getState turns status
 * codes 1 to 5 into their labels.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.merchant.widget.OrderSubView;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;

@Route(path = "/merchant/orderDetail")
public class OrderDetailFragment extends BussFragment {
    private TextView tvOrderState;
    private TextView tvOrderTime;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvOrderNum;
    private TextView tvPayAmount;
    private TextView tvCreateTime;
    private LinearLayout llOrderInfo;
    private TextView tvStopTime;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView() {
        tvOrderState = (TextView) $(R.id.tvOrderState);
        tvOrderTime = (TextView) $(R.id.tvOrderTime);
        tvName = (TextView) $(R.id.tvName);
        tvAddress = (TextView) $(R.id.tvAddress);
        tvOrderNum = (TextView) $(R.id.tvOrderNum);
        tvPayAmount = (TextView) $(R.id.tvPayAmount);
        tvCreateTime = (TextView) $(R.id.tvCreateTime);
        tvStopTime = (TextView) $(R.id.tvStopTime);
        llOrderInfo = (LinearLayout) $(R.id.llOrderInfo);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("订单详情");

        // Expects arguments to be set; the order list supplies this key when it routes here.
        OrderInfoMode orderInfoMode = getArguments().getParcelable("KEY_ORDER_INFO");
        if (orderInfoMode == null) {
            SToast.showToast("参数异常");
        } else {
            // Stays empty unless the courier condition below holds, so the state line is then just
            // the label.
            String express_name = "";
            // Statuses 1 (awaiting payment) and 2 (awaiting shipment) have no courier yet; others
            // show ",<courier>" after the state, e.g. "待收货,<courier name>", when one is named.
            if (!"1".equals(orderInfoMode.getStatus()) &&
                    !"2".equals(orderInfoMode.getStatus()) && !TextUtils.isEmpty(orderInfoMode.getExpress_name())) {
                express_name = "," + orderInfoMode.getExpress_name();
            }
            // String.valueOf turns a null status into "null", which getState maps to an empty
            // label.
            tvOrderState.setText(getState(String.valueOf(orderInfoMode.getStatus())) + express_name);
            tvOrderTime.setText(orderInfoMode.getCreated_at());
            tvName.setText("收货人：" + orderInfoMode.getReal_name() + " " + orderInfoMode.getReceiving_phone());
            tvAddress.setText("收货人地址：" + orderInfoMode.getReceiving_address());
            tvOrderNum.setText("订单编号：" + orderInfoMode.getOrder_sn());
            tvCreateTime.setText("创建时间：" + orderInfoMode.getCreated_at());
            // The end time is taken from updated_at.
            tvStopTime.setText("结束时间：" + orderInfoMode.getUpdated_at());
            // The amount paid uses the same MoneyUtils formatting and "¥ " prefix as each goods
            // price below.
            tvPayAmount.setText("¥ " + MoneyUtils.transMoneyFormat(orderInfoMode.getPayment_amount()));

            // A null goods list leaves the goods section empty. Otherwise rows are appended in
            // list order, one per goods item.
            if (orderInfoMode.getGoods() != null) {
                for (OrderInfoMode.Goods goods : orderInfoMode.getGoods()) {
                    OrderSubView orderSubView = new OrderSubView(getContext());
                    // Each row receives the id, thumbnail path, name, formatted price and quantity
                    // of one goods item.
                    orderSubView.setData(goods.getId(),
                            goods.getThumbnail_path(),
                            goods.getGoods_name(),
                            String.format("¥ %s", MoneyUtils.transMoneyFormat(goods.getGoods_price())),
                            goods.getGoods_number());
                    llOrderInfo.addView(orderSubView);
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestData() {

    }

    /**
     * Any code outside "1" to "5", including "null", returns an empty string rather than a label.
     */
    private String getState(String state) {//1-待付款 2-待发货 3-待收货 4-已完成 5-已失效
        String stateText;
        switch (state) {
            case "1":
                stateText = "待付款";
                break;
            case "2":
                stateText = "待发货";
                break;
            case "3":
                stateText = "待收货";
                break;
            case "4":
                stateText = "已完成";
                break;
            case "5":
                stateText = "已失效";
                break;
            default:
                stateText = "";
                break;
        }
        return stateText;
    }

}
