/*
 * Lists the user's adoption orders from a MyStoreModel passed in the arguments and routes taps on
 * them. initData picks a list by KEY_TYPE: "1" selects the no-egg orders and any other value the
 * egg orders. updateView fills the adapter and switches between the list and the empty view.
 * Tapping an item opens the detail route with its order id. Paying a monthly fee runs through the
 * pay-way chooser, then the presenter's payMonthFee, then payMonthFeeResult. A successful payment
 * refetches the list by type through loadData and onAdoptListSucc.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.ActivityManager;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.adopt.adapter.AdoptListAdapter;
import com.ixrivan.moblie.buss.adopt.model.MyAdoptModel;
import com.ixrivan.moblie.buss.adopt.model.MyStoreModel;
import com.ixrivan.moblie.buss.adopt.presenter.MyAdoptContact;
import com.ixrivan.moblie.buss.adopt.presenter.MyAdoptPresenter;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.Logs;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import java.util.List;

@Route(path = "/adopt/order", extras = 0x01)
public class MyAdoptFragment extends MvpBussFragment<MyAdoptPresenter> implements MyAdoptContact.View {

    private RecyclerView rvAdopt;
    private View llNoData;
    private View tvToAdopt;
    /**
     * Created in initData; initListener registers its listener, so it needs initData to have run
     * first.
     */
    private AdoptListAdapter adapter;

    @Override
    public void initBeforeView(View view) {
        super.initBeforeView(view);

    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }


    @Override
    public void initView() {
        mTitleBarView.setTitle("我的认养");
        rvAdopt = (RecyclerView) $(R.id.rvAdopt);
        llNoData = $(R.id.llNoData);
        tvToAdopt = $(R.id.tvToAdopt);
    }

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_adopt;
    }

    @Override
    protected MyAdoptPresenter initPresenter() {
        return new MyAdoptPresenter(this);
    }

    @Override
    public void initData() {
        rvAdopt.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdoptListAdapter(mContext);
        rvAdopt.setAdapter(adapter);
        // Without arguments nothing is shown. With arguments, a missing KEY_STORE_MODEL parcel
        // would throw when the list is read.
        if (getArguments() != null) {
            MyStoreModel myStoreModel = getArguments().getParcelable("KEY_STORE_MODEL");
            String type = getArguments().getString("KEY_TYPE");
            if ("1".equals(type)) {
                updateView(myStoreModel.getNo_egg_order());
            } else {
                updateView(myStoreModel.getHas_egg_order());
            }

        }


    }

    @Override
    public void initListener() {
        adapter.setListenner(new AdoptListAdapter.Listenner() {
            @Override
            public void onItemClick(int position, MyAdoptModel goodsModel) {
                // Opens the detail screen, which reads this id as KEY_ORDER_ID.
                FunctionRouter.getInstance().build("/adopt/detail")
                        .withParams(
                                "KEY_ORDER_ID",
                                goodsModel.getId()
                        ).navigation(mContext);
            }

            @Override
            public void onPayClick(int position, final MyAdoptModel goodsModel) {
                PayModel payModel = new PayModel();
                payModel.setAmount(goodsModel.getAmount());
                IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
                if (payProvider != null) {
                    payProvider.showPayWayChoose(payModel, new IPayProvider.PayWayChooseCallBack() {
                        @Override
                        public void onCancel() {
                            SToast.showToast("取消了支付！");
                        }

                        @Override
                        public void onPayWayChoose(PayWay payWay) {
                            Logs.i("TAG", "支付月费");
                            MyAdoptFragment.this.showLoading();
                            getPresenter().payMonthFee(goodsModel.getId(), payWay);
                        }
                    });
                }
            }
        });
        tvToAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity and posts ChangeMainTabEvent(0) to switch its tab.
                ActivityManager.getAppManager().popToActivity(MainActivity.class);
                RxEventBus.getInstance().post(new ChangeMainTabEvent(0));
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Called only after a successful monthly payment; from then on the list comes from the
     * presenter by KEY_TYPE instead of from the parcelled store model.
     */
    private void loadData() {
        showLoading();
        String type = getArguments().getString("KEY_TYPE");
        getPresenter().getMyAdoptList(type);
    }

    @Override
    public void onAdoptListSucc(List<MyAdoptModel> adoptModels) {
        closeLoading();
        updateView(adoptModels);
    }

    @Override
    public void onAdoptListSucc(MyStoreModel adoptModels) {

    }

    private void updateView(List<MyAdoptModel> adoptModels) {
        // The list goes to the adapter before the size check, and a null list throws at size().
        adapter.setDatas(adoptModels);
        if (adoptModels.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvAdopt.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            rvAdopt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void payMonthFeeResult(PayModel adoptPayModel, PayWay payWay) {
        IPayProvider payProvider = MyRouter.getInstance().navigation(IPayProvider.class);
        if (payProvider != null) {
            showLoading();
            payProvider.pay(payWay, adoptPayModel, true, new IPayProvider.PayRequestCallback() {
                @Override
                public void onCancel() {
                    MyAdoptFragment.this.closeLoading();
                    SToast.showToast("取消了支付！");
                }

                @Override
                public void onPayResult(boolean isSuccess) {
                    // On success the loading stays up until onAdoptListSucc closes it after the
                    // reload.
                    if (isSuccess) {
                        MyAdoptFragment.this.showLoading();
                        MyAdoptFragment.this.loadData();
                    } else {
                        MyAdoptFragment.this.closeLoading();
                    }
                }
            });
        }
    }
}
