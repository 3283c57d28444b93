/*
 * One goods row: an icon loaded through Glide, name, price text, and either an "x" count label or
 * a CounterWidget. setData fills the row and stores the goods id. getGoodsId, getCounterCount and
 * setCounterListener let a caller link counter changes back to that goods entry.
 */
package com.ixrivan.moblie.buss.merchant.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.widget.CounterWidget;

public class OrderSubView extends LinearLayout {

    private ImageView ivGoodsIcon;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private CounterWidget viewCounter;
    private TextView tvBuyCount;

    /**
     * Kept only so callers can tell which goods this row shows; it is set by setData.
     */
    private String goodsId;
    public OrderSubView(Context context) {
        this(context,null);
    }

    public OrderSubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OrderSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = this.inflate(getContext(), R.layout.item_merchanrt_order_sub, this);
        ivGoodsIcon = rootView.findViewById(R.id.ivGoodsIcon);
        tvGoodsName = rootView.findViewById(R.id.tvGoodsName);
        tvPrice = rootView.findViewById(R.id.tvPrice);
        tvBuyCount = rootView.findViewById(R.id.tvBuyCount);
        viewCounter = rootView.findViewById(R.id.viewCounter);
    }



    /**
     * Read-only form: keeps the counter option off, so the count appears only as the "x" label.
     */
    public void setData(String goodsId, String goodsImg, CharSequence goodsName,CharSequence price,CharSequence buyCount) {
        setData(goodsId ,goodsImg,goodsName,price,buyCount,false);
    }
    /**
     * With showCounter true, the label is hidden and the counter is shown, preset to buyCount. An
     * empty count starts at 1, so "3" gives 3 and "" gives 1. buyCount must then be numeric, or
     * parseInt throws NumberFormatException. With false, neither view's visibility is changed.
     */
    public void setData(String goodsId, String goodsImg, CharSequence goodsName,CharSequence price,CharSequence buyCount,boolean showCounter) {
        this.goodsId = goodsId;
        Glide.with(getContext()).load(goodsImg).into(ivGoodsIcon);
        // The label text is set even when the counter will hide it.
        tvBuyCount.setText(String.format("x%s",buyCount));
        tvGoodsName.setText(goodsName);
        tvPrice.setText(price);

        if (showCounter){
            int defaultCount = 1;
            if (!TextUtils.isEmpty(buyCount)){
                defaultCount = Integer.parseInt(buyCount.toString());
            }
            viewCounter.setVisibility(View.VISIBLE);
            tvBuyCount.setVisibility(View.GONE);
            viewCounter.setCount(defaultCount);
        }
    }

    /**
     * Reads the counter's current value. The counter is shown only after setData with showCounter
     * true.
     */
    public int getCounterCount(){
        return viewCounter.getCount();
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setCounterListener(CounterWidget.CounterChangeListener counterListener) {
      viewCounter.setCounterChangeListener(counterListener);
    }
}
