/*
 * Shows the logged-in user's shopping cart as a list, lets the user select items and change
 * quantities, shows the selected total, and sends the selected items to order confirmation. On
 * each resume and each time the fragment is shown again, loginCheck either loads the cart through
 * the presenter or asks the routed login provider to log in first. The presenter answers through
 * shopCarSuccess, which turns each MerchantModel into a selectable ShoppingCarModel and fills the
 * adapter, and through addShoppingCartSuccess after a quantity change. The adapter holds the items
 * and their selection flags, and updateTotalAmount reads them to set the select-all checker and
 * the total.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.merchant.MerchantActivity;
import com.ixrivan.moblie.buss.merchant.adapter.ShoppingCarListAdapter;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.bean.ShoppingCarModel;
import com.ixrivan.moblie.buss.merchant.presenter.ShopingCarPresenter;
import com.ixrivan.moblie.buss.merchant.presenter.ShoppingCarContract;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.BeanConvertor.BeanConvertor;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends MvpBussFragment<ShopingCarPresenter> implements ShoppingCarContract.View {

    private RecyclerView rvShoppingCar;
    private View llCheckAll;
    private ImageView ivChecker;
    private TextView tvBuyNow;
    private ShoppingCarListAdapter shoppingCarListAdapter;
    private TextView tvTotalAmount;
    /**
     * Set by the login cancel callback and reset by the next onResume, which skips the login check
     * while clearing it.
     */
    private boolean loginCancelled;
    /**
     * Hidden from initView on, shown only when shopCarSuccess gets a non-empty list, and hidden
     * again for an empty or null one.
     */
    private View llBottom;
    private View tvNoData;

    @Override
    public void initBeforeView(View rootView) {
        super.initBeforeView(rootView);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public void initView() {
        rvShoppingCar = $(R.id.rv_shopping_car);
        llCheckAll = $(R.id.llCheckAll);
        ivChecker = $(R.id.ivChecker);
        tvBuyNow = $(R.id.tvBuyNow);
        tvTotalAmount = $(R.id.tvTotalAmount);
        llBottom = $(R.id.llBottom);
        tvNoData = $(R.id.tvNoData);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mTitleBarView.setLeftBtnVisible(false);
        mTitleBarView.setTitle("购物车");
        rvShoppingCar.setLayoutManager(new LinearLayoutManager(mContext));
        shoppingCarListAdapter = new ShoppingCarListAdapter(mContext);
        rvShoppingCar.setAdapter(shoppingCarListAdapter);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void onResume() {
        // The login check runs on every resume, so the cart is reloaded each time the screen
        // returns; with no login provider available nothing is loaded. The resume that follows a
        // cancelled login, as the login page closes, does not ask again.
        if (loginCancelled) {
            loginCancelled = false;
        } else {
            loginCheck();
        }
        super.onResume();
    }

    @Override
    protected ShopingCarPresenter initPresenter() {
        return new ShopingCarPresenter(this);
    }

    private void loadData() {
        getPresenter().getShoppingCartList();
    }

    /**
     * A logged-in user gets the cart loaded at once. Otherwise the login provider is asked, and
     * the cart loads only when its callback reports success. If the router returns no provider,
     * nothing happens. On cancel the flag is set before MerchantActivity is told, and that cast
     * requires the host activity to be a MerchantActivity.
     */
    private void loginCheck() {
        if (!UserManager.getInstance().isLogin()) {
            ILoginProvider loginProvider = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvider != null) {
                loginProvider.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCancel() {
                        loginCancelled = true;
                        ((MerchantActivity) mActivity).cancelLogin();
                    }

                    @Override
                    public void onCallback(boolean isLogin) {
                        if (isLogin) {
                            loadData();
                        }
                    }
                });
            }
        } else {
            loadData();
        }
    }

    /**
     * Fragments switched by show and hide do not get onResume, so showing this one again reruns
     * the login check and reloads the cart.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loginCheck();
        }
    }

    @Override
    public void initListener() {
        llCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the checker is unselected. A tap then selects every item, but a
                // tap on an already full selection does nothing, so this control never deselects
                // all. updateTotalAmount then sets the checker again from the adapter.
                if (!ivChecker.isSelected()) {
                    ivChecker.setSelected(!ivChecker.isSelected());
                    updateAllOrderCheckState(ivChecker.isSelected());
                    updateTotalAmount();
                }
            }
        });
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies each selected cart item into a MerchantModel and routes to the
                // confirm-order page with that list and a flag marking the cart as its source. For
                // example, three items with two selected send a list of two. An empty cart and a
                // cart with nothing selected show different toasts.
                List<ShoppingCarModel> modelList = shoppingCarListAdapter.getDatas();
                if (modelList != null && !modelList.isEmpty()) {
                    ArrayList<MerchantModel> merchantModels = new ArrayList<>();
                    for (ShoppingCarModel model : modelList) {
                        if (model.isSelected()) {
                            MerchantModel merchantModel = BeanConvertor.toBean(model, new MerchantModel());
                            merchantModels.add(merchantModel);
                        }
                    }
                    if (merchantModels.isEmpty()) {
                        SToast.showToast("请选择要结算的商品");
                    } else {
                        FunctionRouter.getInstance().build("/merchant/confirmOrder")
                                .withParams("KEY_MERCHANT_DETAIL", merchantModels)
                                .withParams("KEY_IS_SHOPPING_CAR", true)
                                .navigation(mContext);
                    }

                } else {
                    SToast.showToast("您的购物车还是空的哟，请先加购。");
                }

            }
        });
        // The adapter reports the row position and whether the count goes up or down. The item at
        // that position is passed to the presenter.
        shoppingCarListAdapter.setCounterChangeListener(new ShoppingCarListAdapter.CounterChangeListener() {
            @Override
            public void counterChanged(boolean isInc, int position) {
                // The loading dialog opened here is closed in addShoppingCartSuccess, which a
                // failed request also reaches.
                showLoading();
                getPresenter().addShoppingCart(shoppingCarListAdapter.getItem(position), isInc);
            }

            // A selection toggle changes no data here; it only recomputes the checker and the
            // total.
            @Override
            public void onItemSelect(boolean isSelected) {
                updateTotalAmount();
            }
        });
    }

    /**
     * Sets every item's flag, then notifyDataSetChanged redraws all rows so they show the new
     * state.
     */
    private void updateAllOrderCheckState(boolean selectAll) {
        List<ShoppingCarModel> shoppingCarModelList = shoppingCarListAdapter.getDatas();
        for (ShoppingCarModel model : shoppingCarModelList) {
            model.setSelected(selectAll);
        }
        shoppingCarListAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData() {

    }

    /**
     * Each row is preselected from good_count before the other fields are copied in. For example,
     * "2" gives a selected row, while "0" or an empty count gives an unselected one. A null or
     * empty list shows the no-data view and hides the list and bottom bar.
     */
    @Override
    public void shopCarSuccess(List<MerchantModel> list) {
        if (list != null && !list.isEmpty()) {

            List<ShoppingCarModel> shoppingCarModelList = new ArrayList<>();

            for (MerchantModel model : list) {
                ShoppingCarModel shoppingCarModel = new ShoppingCarModel();
                //购买数量大于0则自动选中，反之不选中。
                shoppingCarModel.setSelected(!TextUtils.isEmpty(model.getGood_count()) && Integer.parseInt(model.getGood_count()) > 0);
                shoppingCarModelList.add(BeanConvertor.toBean(model, shoppingCarModel));
            }


            shoppingCarListAdapter.setDatas(shoppingCarModelList);
            updateTotalAmount();
            llBottom.setVisibility(View.VISIBLE);
            rvShoppingCar.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

        } else {
            llBottom.setVisibility(View.GONE);
            rvShoppingCar.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addShoppingCartSuccess() {
        closeLoading();
        // Redraws every row and recomputes the checker and total once the presenter reports that
        // the quantity request is done.
        shoppingCarListAdapter.notifyDataSetChanged();
        updateTotalAmount();
    }

    /**
     * 更新全选状态以及订单合计
     */
    private void updateTotalAmount() {
        // The checker mirrors isAllCheck, so unselecting any single item also clears select-all.
        ivChecker.setSelected(shoppingCarListAdapter.isAllCheck());
        tvTotalAmount.setText(MoneyUtils.transMoneyFormat(shoppingCarListAdapter.getSumAmount(), "001"));
    }
}
