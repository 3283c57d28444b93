/*
 * Pairs the address screen's callbacks with the requests its presenter makes. In AddressPresenter,
 * modifyAddress also reports through addAddressSuccess, and delAddressSuccess receives the same
 * model object that was passed to deleteAddress, so the view learns which entry was removed.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;

import java.util.List;

public class AddressConract {
    public interface View extends IBasicView {
        void onAddressListSuccess(List<AddressInfoModle> list);

        void addAddressSuccess();

        void delAddressSuccess(AddressInfoModle modle);
    }

    public interface Presenter extends IBasicPresenter {
        void getAddressList();

        void addAddress(String real_name, String gender, String receiving_phone, String receiving_address);

        void modifyAddress(String address_id, String real_name, String gender, String receiving_phone, String receiving_address);

        void deleteAddress(AddressInfoModle modle);
    }
}
