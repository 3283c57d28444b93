/*
 * Lists the user's delivery addresses as rows rebuilt from addressInfoModles, which the presenter
 * fills. Rows can be edited, deleted, or, in choose mode, tapped to send that address back as
 * result 200. Returns from AddAddressFragment either patch one entry in place (request 100) or
 * reload the whole list (request 200).
 */
package com.ixrivan.moblie.buss.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import com.ixrivan.moblie.buss.mine.presenter.AddressConract;
import com.ixrivan.moblie.buss.mine.presenter.AddressPresenter;
import com.ixrivan.moblie.buss.mine.view.AddressInfoView;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.utils.SToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/addressManager", extras = 1)
public class AddressManagerFragment extends MvpBussFragment<AddressPresenter> implements AddressConract.View {
    private LinearLayout llContainer;
    private TextView tvAddAddress;
    private List<AddressInfoModle> addressInfoModles;
    /**
     * Must be set before initView runs, because the title is chosen there and row tap listeners
     * are attached only when it is true.
     */
    private boolean isChooseReceiver = false;
    private static final int REQ_CODE_100 = 100;
    private static final int REQ_CODE_200 = 200;

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_address_manager;
    }

    @Override
    public void initView() {
        llContainer = $(R.id.llContainer);
        tvAddAddress = $(R.id.tvAddAddress);
        mTitleBarView.setTitle(isChooseReceiver?"选择地址":"收货地址");
    }

    public void setChooseReceiver(boolean chooseReceiver) {
        isChooseReceiver = chooseReceiver;
    }

    @Override
    public void initData() {
        addressInfoModles = new ArrayList<>();
        showLoading();
        getPresenter().getAddressList();
    }

    /**
     * Drops every row and builds a new one for each model in order, with a 10dp bottom margin, so
     * it must run after any change to addressInfoModles.
     */
    private void refreshList(){
        llContainer.removeAllViews();
        for (AddressInfoModle modle:addressInfoModles){
            AddressInfoView infoView = new AddressInfoView(mContext);
            infoView.setData(modle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0, ResUtils.dip2px(mContext, 10));
            infoView.setLayoutParams(params);
            infoView.setListener(new AddressInfoView.Listener() {
                @Override
                public void onEdit(AddressInfoModle modle) {
                    // A clone is handed to the editor rather than the list entry; the entry is
                    // changed only when result 100 comes back.
                    startFragmentForResult(AddAddressFragment.newInstance(modle.clone(),true),REQ_CODE_100);
                }

                @Override
                public void onDelete(AddressInfoModle modle) {
                    getPresenter().deleteAddress(modle);
                }
            });
            if (isChooseReceiver){
                infoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_ADDRESS",modle);
                        // REQ_CODE_200 is also the result code sent to whoever opened this screen
                        // to choose an address.
                        setFragmentResult(REQ_CODE_200,bundle);
                        titleLeftIconClick();
                    }
                });
            }
            llContainer.addView(infoView);
        }
    }

    @Override
    public void onFragmentResult(int request, int result, Bundle bundle) {
        super.onFragmentResult(request, result, bundle);
        // The returned model is matched to its list entry by id and passed with it to
        // BeanConvertor.fromBean. No match leaves the list unchanged, but it is still redrawn.
        if (request == REQ_CODE_100){
            AddressInfoModle modle = bundle.getParcelable("KEY_MODEL");
            if (modle != null) {
                for (AddressInfoModle m:addressInfoModles){
                    if (m.getId().equals(modle.getId())){
                        BeanConvertor.fromBean(modle, m);
                        break;
                    }
                }
                refreshList();
            }
        }else if (REQ_CODE_200 == request){
            showLoading();
            getPresenter().getAddressList();
        }
    }

    @Override
    public void initListener() {
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragmentForResult(AddAddressFragment.newInstance(null,false),REQ_CODE_200);
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void onAddressListSuccess(List<AddressInfoModle> result) {
        closeLoading();
        // The presenter's list replaces the local one; later edits and deletes act on this list.
        addressInfoModles = result;
        refreshList();
    }

    @Override
    public void addAddressSuccess() {

    }

    @Override
    public void onDestroy() {
        hideSoftInput();
        super.onDestroy();
    }

    @Override
    public void delAddressSuccess(AddressInfoModle modle) {
        SToast.showToast("删除成功");
        // Removal uses equals on the model the presenter passes back, then the rows are rebuilt.
        addressInfoModles.remove(modle);
        refreshList();
    }
}
