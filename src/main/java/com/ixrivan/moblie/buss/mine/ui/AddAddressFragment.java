/*
 * Edits one delivery address, either new or existing, and submits it through AddressPresenter. The
 * mode and starting model come from the arguments set by newInstance. The region part comes from a
 * full-screen picker popup, and the phone can be filled from a picked contact after the contacts
 * permission is granted. When the presenter reports success, the form values are written back into
 * the model. The model is then returned as fragment result 100 before the fragment pops itself.
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.rxpermissions2.RxPermissions;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.mine.presenter.AddressConract;
import com.ixrivan.moblie.buss.mine.presenter.AddressPresenter;
import com.ixrivan.moblie.buss.mine.view.ChooseEditWidget;
import com.ixrivan.moblie.buss.mine.view.ChooseWidget;
import com.ixrivan.moblie.utils.PhoneNumberFormat;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.addresspicker.AddressPickerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddAddressFragment extends MvpBussFragment<AddressPresenter> implements AddressConract.View {
    private RadioButton rbMan;
    private RadioButton rbLady;
    private View tvSave;
    private EditText etDetailAdd;
    private ChooseEditWidget viewName;
    private ChooseWidget viewAdd;
    private ChooseEditWidget viewPhone;
    /**
     * Address being edited; initData never leaves it null, because a null argument is replaced by
     * an empty AddressInfoModle.
     */
    private AddressInfoModle modle;
    /**
     * Chooses between modifyAddress with the model's id and addAddress, and which success toast is
     * shown.
     */
    private boolean isModify;

    /**
     * A null model is allowed and means a blank form; isModify should only be true with a model
     * that has an id, since onNextStep sends modle.getId() in that mode.
     */
    public static AddAddressFragment newInstance(AddressInfoModle modle, boolean isModify) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_MODEL", modle);
        args.putBoolean("IS_MODIFY", isModify);
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("新增地址");
        viewName = $(R.id.viewName);
        rbMan = $(R.id.rbMan);
        rbLady = $(R.id.rbLady);
        viewAdd = $(R.id.viewAdd);
        tvSave = $(R.id.tvSave);
        viewPhone = $(R.id.viewPhone);
        etDetailAdd = $(R.id.etDetailAdd);
    }

    @Override
    public void initData() {
        modle = getArguments().getParcelable("KEY_MODEL");
        if (modle == null) {
            modle = new AddressInfoModle();
        }
        isModify = getArguments().getBoolean("IS_MODIFY", false);
        if (isModify) {
            // Only the title and prefilled fields differ in modify mode; new addresses keep the
            // layout's default gender selection.
            mTitleBarView.setTitle("修改地址");
            // Only the combined string is kept: its leading province, city and district go back to
            // the region field and the rest to the detail field, to be joined again on save.
            String address = modle.getReceiving_address() == null ? "" : modle.getReceiving_address();
            String region = AddressPickerView.regionOf(mContext, address);
            viewAdd.setContent(region);
            // substring needs regionOf to return a prefix of address no longer than it. For
            // "A省B市C区D路1号" with region "A省B市C区", the detail field gets "D路1号".
            etDetailAdd.setText(address.substring(region.length()));
            viewPhone.setEditContent(modle.getReceiving_phone());
            viewName.setEditContent(modle.getReal_name());
            // Gender "2" selects the lady button; any other value, including null, selects the man
            // button. Saving maps it back to "1" or "2".
            rbMan.setChecked(!"2".equals(modle.getGender()));
            rbLady.setChecked("2".equals(modle.getGender()));
        }
    }

    @Override
    public void initListener() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextStep();
            }
        });

        viewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the popup covers the screen, so an open edit field
                // does not keep it showing behind the picker.
                hideSoftInput();
                showAddressPickerPop();
            }
        });

        viewPhone.setListener(new ChooseEditWidget.Listener() {
            @Override
            public void onRightIconClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                String[] permissions  = new String[]{Manifest.permission.READ_CONTACTS};
                // The request emits true only when READ_CONTACTS is granted; otherwise, or if
                // building or starting the pick intent throws, the permission hint toast is shown.
                rxPermissions.request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean){
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                        intent.setType("vnd.android.cursor.dir/contact");
                                        ResolveInfo resolveInfo = getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                        // The picker is started, with request code 1, only when
                                        // some activity can handle the contact pick intent;
                                        // otherwise nothing happens.
                                        if(resolveInfo!= null){
                                            startActivityForResult(intent, 1);
                                        }
                                    }catch (Exception e){
                                        SToast.showToast(String.format(mContext.getResources().getString(R.string.set_permission_tips),"通讯录"));
                                    }
                                }else {
                                    SToast.showToast(String.format(mContext.getResources().getString(R.string.set_permission_tips),"通讯录"));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Checks name, phone, region and detail in that order and stops at the first blank one with
     * its own toast, so only one message shows per tap.
     */
    private void onNextStep(){
        if (TextUtils.isEmpty(viewName.getContent().trim())){
            SToast.showToast("请输入联系人姓名");
        }else if (TextUtils.isEmpty(viewPhone.getContent().trim())){
            SToast.showToast("请输入联系人电话");
        }else if (TextUtils.isEmpty(viewAdd.getContent().toString().trim())){
            SToast.showToast("请选择收货地址");
        }else if (TextUtils.isEmpty(etDetailAdd.getText().toString().trim())){
            SToast.showToast("请输入详细地址");
        }else {
            // Region and trimmed detail are joined with no separator, the same form initData
            // splits again with regionOf.
            String address = viewAdd.getContent()+etDetailAdd.getText().toString().trim();
            if (isModify){
                getPresenter().modifyAddress(modle.getId(), viewName.getContent().trim(),rbMan.isChecked()?"1":"2",
                        viewPhone.getContent().trim(),address.trim());
            }else {
                getPresenter().addAddress(viewName.getContent().trim(),rbMan.isChecked()?"1":"2",
                        viewPhone.getContent().trim(),address.trim());
            }
        }
    }

    @Override
    public void requestData() {

    }

    /**
     * Full-screen and focusable, but not dismissed by outside touches, so it closes only after a
     * confirmed pick. The province, city and district codes are dropped and only the address text
     * is kept.
     */
    private void showAddressPickerPop() {
        PopupWindow popupWindow = new PopupWindow(mContext);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressView = rootView.findViewById(R.id.apvAddress);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                SToast.showToast(address);
                viewAdd.setContent(address);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setContentView(rootView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null){
            // Only the returned data is read. One number fills the phone field at once, and
            // several numbers open a chooser dialog.
            List<String> phoneList = PhoneNumberFormat.readPhoneNumbers(mActivity,data);
            if (phoneList != null) {
                // Formatted copies are only for the dialog labels; the chosen index maps back to
                // phoneList, which is formatted and cleaned again.
                List<String> phoneNumberList = new ArrayList<>();
                for (String phone:phoneList){
                    phoneNumberList.add( PhoneNumberFormat.getPhoneNum(phone));
                }
                if (phoneList.size()==1){
                    // After getPhoneNum, the "+86" prefix, spaces and hyphens are removed, so a
                    // result of "+86 138-0000-0000" would become "13800000000".
                    String phoneNumber = PhoneNumberFormat.getPhoneNum(phoneList.get(0)).replace("+86","").replace(" ","").replace("-","");
                    viewPhone.setEditContent(phoneNumber);
                }else if (phoneList.size()>1){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    int size = phoneList.size();
                    AlertDialog dialog = builder.setTitle("请选择一个号码")
                            .setItems(phoneNumberList.toArray(new String[size]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String phoneNumber = PhoneNumberFormat.getPhoneNum(phoneList.get(which)).replace("+86","").replace(" ","").replace("-","");
                                    viewPhone.setEditContent(phoneNumber);
                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onAddressListSuccess(List<AddressInfoModle> result) {

    }

    @Override
    public void onDestroy() {
        hideSoftInput();
        super.onDestroy();
    }

    /**
     * The form values are copied into modle so the caller gets the saved state without reloading.
     * The address is rebuilt the same way as in onNextStep, and gender is set only when one of the
     * two buttons is checked.
     */
    @Override
    public void addAddressSuccess() {
        SToast.showToast(isModify?"修改成功":"保存成功");
        if (rbMan.isChecked()){
            modle.setGender("1");
        }else if (rbLady.isChecked()){
            modle.setGender("2");
        }
        modle.setReal_name(viewName.getContent().trim());
        modle.setReceiving_phone(viewPhone.getContent().trim());
        modle.setReceiving_address(viewAdd.getContent()+etDetailAdd.getText().toString().trim());
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MODEL",modle);
        // Result code 100 with KEY_MODEL is what AddressManagerFragment reads after an edit.
        setFragmentResult(100,bundle);
        pop();
    }

    @Override
    public void delAddressSuccess(AddressInfoModle modle) {

    }
}
