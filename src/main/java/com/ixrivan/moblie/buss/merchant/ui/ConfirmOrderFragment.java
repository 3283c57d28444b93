/*
 * Confirms an order for the goods passed under KEY_MERCHANT_DETAIL: the user picks a delivery
 * address, adjusts quantities, then pays. initData loads the address list first, and
 * onAddressListSuccess takes the first address as the default and only then builds one
 * OrderSubView per goods, summing totalCount and totalAmount. Counter steps adjust both totals by
 * one unit price. Confirm asks IPayProvider for a pay way and submits goods-id-to-count JSON with
 * the address id. On success it hands the returned PayModel back to IPayProvider to pay, and the
 * screen is left once payment reports a result.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.presenter.ConfirmOrderContract;
import com.ixrivan.moblie.buss.merchant.presenter.ConfirmOrderPresenter;
import com.ixrivan.moblie.buss.merchant.widget.OrderSubView;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.mine.ui.AddressManagerFragment;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.CounterWidget;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/merchant/confirmOrder")
public class ConfirmOrderFragment extends MvpBussFragment<ConfirmOrderPresenter> implements ConfirmOrderContract.View {

    /**
     * Request code that ties the address chooser's result to onFragmentResult.
     */
    private static final int REQ_CODE_CHOOSE_ADDRESS = 100;
    private TextView tvName;
    private View rlAddressInfo;
    private TextView tvAddress;
    private TextView tvTotalCount;
    private TextView tvAmount;
    private LinearLayout llOrderInfo;
    private EditText etPostScript;
    private TextView tvTotalAmount;
    private TextView tvConfirm;
    private View llBottom;

    /**
     * Goods to order. Each entry's good_count and goods_price are strings that innitOrderInfoList
     * turns into numbers.
     */
    private List<MerchantModel> merchantModelList;
    private AddressInfoModle addressInfoModle;
    /**
     * Running totals over all goods, set once in innitOrderInfoList and then moved one unit at a
     * time by the counters. BigDecimal keeps the sum exact, so 3 × 19.90 adds exactly 59.70.
     */
    private int totalCount = 0;
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * Read from KEY_IS_SHOPPING_CAR, defaulting to false. At submit it selects order type "2" for
     * cart orders and "1" otherwise.
     */
    private boolean isFromShoppingCar = false;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initView() {
        tvName = $(R.id.tvName);
        rlAddressInfo = $(R.id.rlAddressInfo);
        tvAddress = $(R.id.tvAddress);
        tvTotalCount = $(R.id.tvTotalCount);
        tvAmount = $(R.id.tvAmount);
        llOrderInfo = $(R.id.llOrderInfo);
        etPostScript = $(R.id.etPostScript);
        tvTotalAmount = $(R.id.tvTotalAmount);
        tvConfirm = $(R.id.tvConfirm);
        llBottom = $(R.id.llBottom);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("确认订单");
        merchantModelList = getArguments().getParcelableArrayList("KEY_MERCHANT_DETAIL");
        isFromShoppingCar = getArguments().getBoolean("KEY_IS_SHOPPING_CAR", false);
        // Without the goods list nothing is requested, so no order rows are built and this code
        // never makes the bottom bar visible.
        if (merchantModelList == null) {
            SToast.showToast("参数异常");
        } else {
            showLoading();
            // The order rows are built only after the address reply arrives, in
            // onAddressListSuccess.
            getPresenter().getAddresslist();
        }
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        // Opens the address list in choose mode. The chosen address comes back in onFragmentResult
        // under REQ_CODE_CHOOSE_ADDRESS.
        rlAddressInfo.setOnClickListener(v -> {
            AddressManagerFragment fragment = new AddressManagerFragment();
            fragment.setChooseReceiver(true);
            startFragmentForResult(fragment, REQ_CODE_CHOOSE_ADDRESS);
        });

        tvConfirm.setOnClickListener(v -> {
            // Confirm is refused until an address exists, either the default from the list or one
            // picked in the chooser.
            if (addressInfoModle == null) {
                SToast.showToast("请选择收货地址");
            } else {
                PayModel payModel = new PayModel();
                // toPlainString gives the total as plain decimal text without an exponent, for the
                // pay-way chooser.
                payModel.setAmount(totalAmount.toPlainString());
                IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
                // If no pay provider is registered, the tap does nothing.
                if (payProvider != null) {
                    payProvider.showPayWayChoose(payModel, new IPayProvider.PayWayChooseCallBack() {
                        @Override
                        public void onCancel() {
                            SToast.showToast("取消了支付！");
                        }

                        @Override
                        public void onPayWayChoose(PayWay payWay) {
                            showLoading();

                            // The order is read from the row views rather than from
                            // merchantModelList, so on-screen counter changes are what gets
                            // submitted. For example, rows for goods a and b with counts 2 and 1
                            // give {"a":2,"b":1}. Rows that share a goods id share one key, and
                            // the later row's count wins.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                for (int i = 0; i < llOrderInfo.getChildCount(); i++) {
                                    View view = llOrderInfo.getChildAt(i);
                                    if (view instanceof OrderSubView) {
                                        jsonObject.put(((OrderSubView) view).getGoodsId(), ((OrderSubView) view).getCounterCount());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Loading stays visible until one of the pay callbacks in
                            // submitOrderSuccess closes it.
                            getPresenter().submitOrder(jsonObject.toString(), isFromShoppingCar  ? "2" : "1", payWay, addressInfoModle.getId());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected ConfirmOrderPresenter initPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    public void onAddressListSuccess(List<AddressInfoModle> result) {
        llBottom.setVisibility(View.VISIBLE);
        closeLoading();
        // With no saved address, the name and address fields stay empty and addressInfoModle stays
        // null until one is chosen.
        if (result != null && result.size() > 0) {
            addressInfoModle = result.get(0);
            tvName.setText(String.format("%s %s", addressInfoModle.getReal_name(), addressInfoModle.getReceiving_phone()));
            tvAddress.setText(addressInfoModle.getReceiving_address());
        }

        // The rows are built whether or not an address came back.
        innitOrderInfoList();
    }

    @Override
    public void submitOrderSuccess(PayModel adoptPayModel, PayWay payWay) {
        IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
        if (payProvider != null) {
            // Both outcomes close loading. Any pay result, success or failure, leaves the screen
            // through titleLeftIconClick; only a cancel keeps the user here.
            payProvider.pay(payWay, adoptPayModel, true, new IPayProvider.PayRequestCallback() {
                @Override
                public void onCancel() {
                    closeLoading();
                    SToast.showToast("取消了支付！");
                }

                @Override
                public void onPayResult(boolean isSuccess) {
                    closeLoading();
                    titleLeftIconClick();
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int request, int result, Bundle bundle) {
        super.onFragmentResult(request, result, bundle);
        if (request == REQ_CODE_CHOOSE_ADDRESS) {
            // Replaces the current address with the one the chooser returned under KEY_ADDRESS and
            // redraws the name and address lines.
            addressInfoModle = bundle.getParcelable("KEY_ADDRESS");
            tvName.setText(String.format("%s %s", addressInfoModle.getReal_name(), addressInfoModle.getReceiving_phone()));
            tvAddress.setText(addressInfoModle.getReceiving_address());
        }
    }

    private void innitOrderInfoList() {
        for (MerchantModel merchantModel : merchantModelList) {
            // good_count must be an integer string for parseInt, and the amount multiplies
            // BigDecimal forms of the same text. For example, count "2" at price "9.5" adds 2 to
            // totalCount and 19.0 to totalAmount.
            int count = Integer.parseInt(merchantModel.getGood_count());
            totalCount += count;
            totalAmount = totalAmount.add(new BigDecimal(merchantModel.getGood_count())
                    .multiply(new BigDecimal(merchantModel.getGoods_price())));

            OrderSubView orderSubView = new OrderSubView(mContext);
            orderSubView.setData(merchantModel.getId(), merchantModel.getImg_path(), merchantModel.getGoods_name(), String.format("¥ %s", MoneyUtils.transMoneyFormat(merchantModel.getGoods_price())),
                    merchantModel.getGood_count(), true);
            // Each counter step moves the totals by exactly one unit price of this row's goods, so
            // they stay equal to the sum of count × price. All three texts are rewritten after
            // every step.
            orderSubView.setCounterListener(new CounterWidget.CounterChangeListener() {
                @Override
                public void counterChanged(boolean isInc) {
                    if (isInc) {
                        totalCount++;
                        totalAmount = totalAmount.add(new BigDecimal(merchantModel.getGoods_price()));
                    } else {
                        totalCount--;
                        totalAmount = totalAmount.subtract(new BigDecimal(merchantModel.getGoods_price()));
                    }
                    tvTotalCount.setText(String.format("共%d件商品，小计：", totalCount));
                    tvTotalAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(totalAmount, "001")));
                    tvAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(totalAmount, "001")));
                }
            });

            llOrderInfo.addView(orderSubView);
        }

        // Writes the starting totals once every row is added; tvTotalAmount and tvAmount always
        // show the same formatted total.
        tvTotalCount.setText(String.format("共%d件商品，小计：", totalCount));
        tvTotalAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(totalAmount, "001")));
        tvAmount.setText(String.format("¥ %s", MoneyUtils.transMoneyFormat(totalAmount, "001")));
    }

}
