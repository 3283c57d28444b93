/*
 * Binds one category of the left-hand goods menu. The category name is shown, and the selection
 * flag switches between two looks: a selected look with a visible divider, white background and
 * bold tinted text, and an unselected look with a hidden divider, grey background and normal grey
 * text.
 */
package com.ixrivan.moblie.buss.merchant.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 商品左侧菜单快速选择ViewHolder
 */

public class LeftHolder extends BaseViewHolder<LeftBean> {


    private TextView textView;
    private View dividerLeft;

    /**
     * Only this constructor looks up the text and divider views, which setData needs. The
     * two-argument constructor just inflates the layout.
     */
    public LeftHolder(ViewGroup itemView) {
        this(itemView, R.layout.item_merchant_left);

        textView = $(R.id.text_menu);
        dividerLeft = $(R.id.dividerLeft);

    }

    public LeftHolder(ViewGroup parent, int res) {
        super(parent, res);
    }


    @Override
    public void setData(LeftBean data) {
        super.setData(data);
        textView.setText(data.getCategory_name());

        // Both branches set every property because holders are reused, so a row that was selected
        // must be fully reset when it shows another category.
        if (data.isSelected()) {
            dividerLeft.setVisibility(View.VISIBLE);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(Color.parseColor("#ffb30000"));
        } else {
            dividerLeft.setVisibility(View.INVISIBLE);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setBackgroundColor(Color.parseColor("#fff5f5f5"));
            textView.setTextColor(Color.parseColor("#ff555555"));
        }
    }

}
