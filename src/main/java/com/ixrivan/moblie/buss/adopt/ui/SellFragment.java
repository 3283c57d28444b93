/*
 * Resale form for one adopted item. The caller passes the item in with setDetailMode before
 * display, and initData shows its farm, product name, quantity and marked price. The price field
 * is set to a price input mode through EditTextUtils. On confirm, the typed text goes unparsed to
 * the Listenner, which must be set with setListenner for the button to do anything.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.utils.EditTextUtils;

/**
 * @类名：SellFragment
 * @包名：com.ixrivan.moblie.buss.adopt.ui
 */
public class SellFragment extends BussFragment {
    private EditText etPrice;

    private TextView tvFarmName;
    private TextView tvGoodsName;
    private TextView tvCount;
    private TextView tvPriceArea;
    private TextView tvConfirm;

    private AdoptDetailModel adoptDetailModel;
    private Listenner listenner;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_adopt_sell;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("转卖");
        etPrice = $(R.id.etPrice);
        tvFarmName = $(R.id.tvFarmName);
        tvGoodsName = $(R.id.tvGoodsName);
        tvCount = $(R.id.tvCount);
        tvPriceArea = $(R.id.tvPriceArea);
        tvConfirm = $(R.id.tvConfirm);
    }

    /**
     * Must be called before initData, which reads every shown field from this model.
     */
    public void setDetailMode(AdoptDetailModel adoptDetailModel) {
        this.adoptDetailModel = adoptDetailModel;
    }

    @Override
    public void initData() {
        EditTextUtils.setPriceMode(etPrice, 2);
        tvFarmName.setText(adoptDetailModel.getFarm_name());
        tvGoodsName.setText(adoptDetailModel.getProduct_name());
        // The quantity is prefixed with "x", so a number "3" shows as "x3".
        tvCount.setText(String.format("x%s", adoptDetailModel.getNumber()));
        // The marked price is shown with a yuan sign, so "12.50" becomes "¥12.50".
        tvPriceArea.setText(String.format("¥%s", adoptDetailModel.getMark_price()));
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenner != null) {
                    // The raw field text is passed on, so an empty string or an unchecked value
                    // reaches the listener; any parsing or validation is up to it.
                    listenner.confirm(etPrice.getText().toString());
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Receives the typed resale price as text when the user confirms.
     */
    public interface Listenner {
        void confirm(String sellPrice);
    }
}
