/*
 * Confirms either a slaughter or an egg pickup for one adoption order, depending on setKill; the
 * flag defaults to egg pickup. The caller must call setData before the view is built, because
 * initData reads the receiver name, phone and address from the detail model's address info.
 * Tapping the address block opens AddressManagerFragment for a result. A returned address replaces
 * the shown receiver and the address id. The confirm button hands the current address id and the
 * order id to the ConfirmListenr.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.buss.adopt.model.AdoptDetailModel;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.mine.ui.AddressManagerFragment;

/**
 * @类名：ReceiverInfoFragment
 * @包名：com.ixrivan.moblie.buss.adopt.ui
 */
@Route(path = "/adopt/receiverInfo")
public class ReceiverInfoFragment extends BussFragment {

    /**
     * Matched in onFragmentResult to recognise the result coming back from the address picker.
     */
    private static final int REQ_CODE_CHOOSE_ADDRESS = 100;


    private ImageView ivRight;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private View llContainer;

    private TextView tvDescription;

    private AdoptDetailModel adoptDetailModel;

    /**
     * Starts as the detail model's address_id in setData. It is replaced by the id of any address
     * picked later, and it is the value that confirm sends.
     */
    private String addressId;

    private TextView tvConfirm;

    /**
     * False selects the egg-pickup title and button text; true selects the slaughter texts. It
     * must be set before initData runs.
     */
    private boolean isKill = false;

    private ConfirmListenr confirmListenr;

    public interface ConfirmListenr {
        void confirm(String addressId, String id);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_receiver_adress;
    }

    @Override
    public void initView() {
        ivRight = $(R.id.ivRight);
        tvName = $(R.id.tvName);
        tvPhone = $(R.id.tvPhone);
        tvAddress = $(R.id.tvAddress);
        llContainer = $(R.id.llContainer);
        tvDescription = $(R.id.tvDescription);
        tvConfirm = $(R.id.tvConfirm);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle(isKill ? "宰杀" : "领取鸡蛋");
        tvConfirm.setText(isKill ? "确认宰杀" : "确认领取");
        tvName.setText(String.format("收货人：%s", adoptDetailModel.getAddressInfo().getReal_name()));
        tvAddress.setText(adoptDetailModel.getAddressInfo().getReceiving_address());
        tvPhone.setText(adoptDetailModel.getAddressInfo().getReceiving_phone());
    }

    public void setKill(boolean kill) {
        isKill = kill;
    }

    /**
     * Must be called before the view is built, because initData and the confirm tap both read the
     * detail model.
     */
    public void setData(AdoptDetailModel data, ConfirmListenr confirmListenr) {
        adoptDetailModel = data;
        this.confirmListenr = confirmListenr;
        this.addressId = data.getAddress_id();
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressManagerFragment addressManagerFragment = new AddressManagerFragment();
                // The manager is started in receiver-choosing mode, and its answer returns under
                // REQ_CODE_CHOOSE_ADDRESS.
                addressManagerFragment.setChooseReceiver(true);
                startFragmentForResult(addressManagerFragment, REQ_CODE_CHOOSE_ADDRESS);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListenr != null) {
                    confirmListenr.confirm(addressId, adoptDetailModel.getId());
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    /**
     * Updates only the shown receiver and addressId. The detail model's own address info stays
     * unchanged, and confirm uses the new addressId.
     */
    private void setData(AddressInfoModle addressInfoModle) {
        tvName.setText(String.format("收货人：%s", addressInfoModle.getReal_name()));
        tvPhone.setText(addressInfoModle.getReceiving_phone());
        tvAddress.setText(addressInfoModle.getReceiving_address());
        addressId = addressInfoModle.getId();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_CHOOSE_ADDRESS:
                // The result code is not checked; any result with a "KEY_ADDRESS" parcel replaces
                // the address, and a missing parcel keeps the current one.
                AddressInfoModle addressInfoModle = data.getParcelable("KEY_ADDRESS");
                if (addressInfoModle != null) {
                    setData(addressInfoModle);
                }
                break;
        }
    }

    /**
     * Replaces any listener given to setData; the last one set receives the confirm call.
     */
    public void setConfirmListenr(ConfirmListenr confirmListenr) {
        this.confirmListenr = confirmListenr;
    }
}
