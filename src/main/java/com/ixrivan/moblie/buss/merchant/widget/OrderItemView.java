/*
 * A compound view showing one order: goods text, status label, paid amount, a line with item count
 * and freight, and one OrderSubView row per goods entry. setData fills all of these from an
 * OrderInfoMode. getState maps status codes to labels.
 */
package com.ixrivan.moblie.buss.merchant.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.utils.MoneyUtils;

/**
 * 描述：订单项详情View
 */

public class OrderItemView extends LinearLayout {

    private TextView tvMerName;
    private TextView tvSate;
    private TextView tvBottomInfo;
    private TextView tvAmount;
    private LinearLayout llContainer;

    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = this.inflate(getContext(), R.layout.item_merchanrt_order, this);
        tvMerName = rootView.findViewById(R.id.tvMerName);
        tvSate = rootView.findViewById(R.id.tvSate);
        tvBottomInfo = rootView.findViewById(R.id.tvBottomInfo);
        tvAmount = rootView.findViewById(R.id.tvAmount);
        llContainer = rootView.findViewById(R.id.llContainer);
    }

    /**
     * Amounts go through MoneyUtils.transMoneyFormat before getting the "¥" prefix. In the bottom
     * line the goods count is inserted as given and the freight after formatting.
     */
    public void setData(OrderInfoMode orderInfoMode) {
        tvMerName.setText(orderInfoMode.getGoods_text());
        tvSate.setText(getState(orderInfoMode.getStatus()));
        tvAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(orderInfoMode.getPayment_amount())));
        tvBottomInfo.setText(String.format("共%s件商品（含运费¥%s元）", orderInfoMode.getGoods_count(),
                MoneyUtils.transMoneyFormat(orderInfoMode.getGoods_freight_sum())));
        // A recycled row drops the goods rows of the order it showed before.
        llContainer.removeAllViews();
        // Each goods row uses the five-argument setData, so it shows a read-only count label and
        // no counter.
        for (OrderInfoMode.Goods goods : orderInfoMode.getGoods()) {
            OrderSubView orderSubView = new OrderSubView(getContext());
            orderSubView.setData(goods.getId(), goods.getThumbnail_path(), goods.getGoods_name(), String.format("¥ %s", MoneyUtils.transMoneyFormat(goods.getGoods_price())), goods.getGoods_number());
            llContainer.addView(orderSubView);
        }
    }

    /**
     * Codes "1" to "5" map to the five status labels, and any other code gives an empty label. The
     * status must not be null, because switching on a null String throws NullPointerException.
     */
    private String getState(String state) {
        String stateTxt = "";
        switch (state) {
            case "1":
                stateTxt = "待付款";
                break;
            case "2":
                stateTxt = "待发货";
                break;
            case "3":
                stateTxt = "待收货";
                break;
            case "4":
                stateTxt = "已完成";
                break;
            case "5":
                stateTxt = "已失效";
                break;
        }
        return stateTxt;
    }
}
