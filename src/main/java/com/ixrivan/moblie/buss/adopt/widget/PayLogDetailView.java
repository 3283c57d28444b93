/*
 * Single name/value row that inflates a detail-row layout into this LinearLayout on construction
 * and shows two texts set through setData. Only a Context constructor exists, so the row is
 * created from code rather than from XML.
 */
package com.ixrivan.moblie.buss.adopt.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivan.moblie.R;

public class PayLogDetailView extends LinearLayout {
    private TextView tvName;
    private TextView tvValue;

    public PayLogDetailView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.item_pay_detail, this);
        tvName = rootView.findViewById(R.id.tvName);
        tvValue = rootView.findViewById(R.id.tvValue);
    }
    /**
     * Texts replace whatever the row showed before, which lets a row be reused.
     */
    public void setData(CharSequence name,CharSequence value){
        tvName.setText(name);
        tvValue.setText(value);
    }
}
