/*
 * Binds a RightBean to one product row in the goods list. The name and unit are shown as given,
 * the thumbnail is loaded through Glide, and the price is formatted by MoneyUtils with a "¥"
 * prefix.
 */
package com.ixrivan.moblie.buss.merchant.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 商品列表项
 */

public class RightHolder extends BaseViewHolder<RightBean> {

    private ImageView ivGoodsIcon;
    private TextView tvGoodsName;
    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvUnit;

    public RightHolder(ViewGroup itemView) {
        this(itemView, R.layout.item_merchant_right);

    }

    /**
     * Unlike LeftHolder, the views are found here, so a holder built through either constructor is
     * ready for setData.
     */
    public RightHolder(ViewGroup parent, int res) {
        super(parent, res);
        ivGoodsIcon = $(R.id.ivGoodsIcon);
        tvGoodsName = $(R.id.tvGoodsName);
        tvTime = $(R.id.tvTime);
        tvPrice = $(R.id.tvPrice);
        tvUnit = $(R.id.tvUnit);
    }

    @Override
    public void setData(RightBean data) {
        super.setData(data);
        tvGoodsName.setText(data.getGoods_name());
        // Glide loads the image asynchronously. A new load into the same ImageView on a reused row
        // replaces the pending one, so the old product's image does not appear.
        Glide.with(getContext()).load(data.getThumbnail_path()).into(ivGoodsIcon);
        tvPrice.setText("¥" + MoneyUtils.transMoneyFormat(data.getGoods_price()));
        tvUnit.setText(data.getGoods_unit());
    }
}
