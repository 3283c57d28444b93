/*
 * Shows one goods item whose id arrives as KEY_GOODS_ID. initData asks GoodsDetailPresenter for
 * it, and onGoodsDetailSucc stores the returned MerchantModel and fills the views. Add-to-cart and
 * buy-now both need a login: when logged out they ask ILoginProvider to log in and repeat the
 * action only if the callback reports success. Buy-now hands the stored model to
 * ConfirmOrderFragment, so it has an effect only after the detail has arrived. The service button
 * opens a dialog that a touch outside does not dismiss.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.merchant.bean.MerchantModel;
import com.ixrivan.moblie.buss.merchant.presenter.GoodsDetailContract;
import com.ixrivan.moblie.buss.merchant.presenter.GoodsDetailPresenter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.utils.webview.ProductWebView;
import com.ixrivan.moblie.widget.dialog.CustomServiceDialog;

import java.util.ArrayList;

@Route(path = "/merchant/detail")
public class GoodsDetailFragment extends MvpBussFragment<GoodsDetailPresenter> implements GoodsDetailContract.View {

    private ImageView ivCover;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private TextView tvUnit;
    private ProductWebView tvGoodsDetail;
    private TextView tvFreight;
    private TextView tvSales;
    private TextView tvStock;
    private View llCustService;
    private View tvAddToShoppingCar;
    private View tvBuyNow;
    /**
     * Id from the arguments, or an empty string if it is missing. It is used both for the detail
     * request and for adding to the cart.
     */
    private String goodsId;
    /**
     * Null until onGoodsDetailSucc runs; gotoConfirmFragment returns early while it is null.
     */
    private MerchantModel merchantModel;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initView() {
        ivCover = $(R.id.ivCover);
        tvGoodsName = $(R.id.tvGoodsName);
        tvPrice = $(R.id.tvPrice);
        tvUnit = $(R.id.tvUnit);
        tvGoodsDetail = $(R.id.tvGoodsDetail);
        tvFreight = $(R.id.tvFreight);
        tvSales = $(R.id.tvSales);
        tvStock = $(R.id.tvStock);
        llCustService = mContentView.findViewById(R.id.llCustService);
        tvAddToShoppingCar = mContentView.findViewById(R.id.tvAddToShoppingCar);
        tvBuyNow = mContentView.findViewById(R.id.tvBuyNow);

        mTitleBarView.setTitle("商品详情");
    }

    @Override
    public void initData() {
        // A missing id is still requested, as an empty string.
        goodsId = getArguments().getString("KEY_GOODS_ID", "");
        getPresenter().getGoodsDetail(goodsId);
    }

    @Override
    public void initListener() {
        llCustService.setOnClickListener(v -> {
            CustomServiceDialog dialog = new CustomServiceDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });

        tvAddToShoppingCar.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                // Adds by goodsId, which is known from the arguments, so adding works even before
                // the detail has loaded.
                getPresenter().addShoppingCart(goodsId, true);
            } else {
                // When logged out, the user is asked to log in. A cancel or a failed login drops
                // the tap, and with no login provider registered nothing happens.
                ILoginProvider loginProvide = MyRouter.getInstance().navigation(ILoginProvider.class);
                if (loginProvide != null) {
                    loginProvide.requestLogin(new ILoginProvider.LoginRequestCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onCallback(boolean isLogin) {
                            if (isLogin) {
                                getPresenter().addShoppingCart(goodsId, true);
                            }
                        }
                    });
                }
            }
        });

        tvBuyNow.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                gotoConfirmFragment();
            } else {
                // Same login gate as add-to-cart; the confirm screen opens only after a successful
                // login.
                ILoginProvider loginProvide = MyRouter.getInstance().navigation(ILoginProvider.class);
                if (loginProvide != null) {
                    loginProvide.requestLogin(new ILoginProvider.LoginRequestCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onCallback(boolean isLogin) {
                            if (isLogin) {
                                gotoConfirmFragment();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Buying now always sends a one-item list and no KEY_IS_SHOPPING_CAR, so the order is
     * submitted with type "1". Until the goods has loaded there is nothing to buy.
     */
    private void gotoConfirmFragment() {
        if (merchantModel == null) {
            return;
        }
        ConfirmOrderFragment confirmOrderFragment = new ConfirmOrderFragment();
        Bundle bundle = new Bundle();
        ArrayList<MerchantModel> list = new ArrayList<>();
        list.add(merchantModel);
        bundle.putParcelableArrayList("KEY_MERCHANT_DETAIL", list);
        confirmOrderFragment.setArguments(bundle);
        startFragment(confirmOrderFragment);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected GoodsDetailPresenter initPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void onGoodsDetailSucc(MerchantModel merchantModel) {
        this.merchantModel = merchantModel;

        // Glide loads the cover image asynchronously from the image path.
        Glide.with(mContext).load(merchantModel.getImg_path()).into(ivCover);
        tvGoodsName.setText(merchantModel.getGoods_name());
        // The detail is set only when it is non-empty, so an empty detail leaves the web view as
        // it was.
        if (!StringUtil.isEmpty(merchantModel.getGoods_detail())) {
            tvGoodsDetail.setData(merchantModel.getGoods_detail());
        }
        // Price and freight pass through MoneyUtils.transMoneyFormat, while sales and stock are
        // shown exactly as received.
        tvPrice.setText(MoneyUtils.transMoneyFormat(merchantModel.getGoods_price()));
        tvUnit.setText(merchantModel.getGoods_unit());
        tvFreight.setText(String.format("运费：¥%s", MoneyUtils.transMoneyFormat(merchantModel.getGoods_freight())));
        tvSales.setText(String.format("销量：%s", merchantModel.getGoods_sales()));
        tvStock.setText(String.format("库存：%s", merchantModel.getGoods_stock()));
    }

    @Override
    public void addShoppingCartSuccess() {
        // Only a toast is shown; no cart count is refreshed here.
        SToast.showToast("添加成功");
    }

}
