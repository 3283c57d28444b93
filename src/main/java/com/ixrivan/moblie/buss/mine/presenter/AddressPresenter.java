/*
 * Sends the address list, add, edit and delete requests through MineApi and turns each result into
 * a View callback. Every request is composed with bindUntilEvent(DESTROY) from RxPresenter and the
 * SchedulersCompat IO transformer. Each is then subscribed with a BaseObserver whose success and
 * error paths both call closeLoading. Add, edit and delete call showLoading first; the list
 * request does not.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPresenter extends RxPresenter implements AddressConract.Presenter {
    /**
     * View receiving the callbacks; held for the presenter's lifetime and not null-checked before
     * use.
     */
    private AddressConract.View view;
    private MineApi mineApi;

    public AddressPresenter(AddressConract.View view) {
        this.view = view;
        this.mineApi = Services.createAPI(MineApi.class);
    }

    @Override
    public void getAddressList() {
        // No showLoading here, unlike the other three requests, yet closeLoading runs on both
        // outcomes; the list is passed to the view as received.
        mineApi.getAddressList(new EmptyParams())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<AddressInfoModle>>() {
                    @Override
                    protected void onSuccess(List<AddressInfoModle> list) {
                        view.closeLoading();
                        view.onAddressListSuccess(list);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // Failures only close the loading; this presenter passes no error to the
                        // view.
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void addAddress(String real_name, String gender, String receiving_phone, String receiving_address) {
        view.showLoading();
        // Keys are the request field names; HashMap accepts null values, so null arguments go into
        // the map unchecked.
        Map<String, String> map = new HashMap<>();
        map.put("real_name", real_name);
        map.put("gender", gender);
        map.put("receiving_phone", receiving_phone);
        map.put("receiving_address", receiving_address);
        mineApi.addAddressList(map)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        view.closeLoading();
                        view.addAddressSuccess();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void modifyAddress(String address_id, String real_name, String gender, String receiving_phone, String receiving_address) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("real_name", real_name);
        map.put("gender", gender);
        map.put("receiving_phone", receiving_phone);
        map.put("receiving_address", receiving_address);
        // Same fields as addAddress plus address_id; success reuses addAddressSuccess, so the view
        // gets the same callback for an edit as for an add.
        mineApi.editAddress(map)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        view.closeLoading();
                        view.addAddressSuccess();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void deleteAddress(final AddressInfoModle modle) {
        view.showLoading();
        // A null modle throws at getId after showLoading has already run.
        mineApi.delAddress(modle.getId())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> s) {
                        view.closeLoading();
                        view.delAddressSuccess(modle);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        view.closeLoading();
                    }
                });
    }
}
