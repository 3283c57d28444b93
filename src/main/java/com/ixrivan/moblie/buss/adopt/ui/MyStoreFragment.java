/*
 * Shows the user's adoption warehouse: three counts taken from a MyStoreModel that
 * MyAdoptPresenter delivers to onAdoptListSucc. Data is loaded through loginCheck when the view is
 * first set up and each time the fragment is shown again. If the user is not logged in, loading
 * waits for a successful login. Data also reloads when a ChangeMainTabEvent with target index 2
 * arrives on the RxEventBus; that subscription lives from initData until onDestroy. Tapping the
 * sheep or chicken row opens the "/adopt/order" route with type "1" or "2" and the last loaded
 * store model, and the empty-state button switches a MainActivity host to tab 0.
 */
package com.ixrivan.moblie.buss.adopt.ui;

import android.view.View;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.buss.adopt.model.MyAdoptModel;
import com.ixrivan.moblie.buss.adopt.model.MyStoreModel;
import com.ixrivan.moblie.buss.adopt.presenter.MyAdoptContact;
import com.ixrivan.moblie.buss.adopt.presenter.MyAdoptPresenter;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.model.PayModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @类名：MyStoreFragment
 * @包名：com.ixrivan.moblie.buss.adopt.ui
 * @描述：认养仓库
 */
public class MyStoreFragment extends MvpBussFragment<MyAdoptPresenter> implements MyAdoptContact.View {

    private View llNoData;
    private View tvToAdopt;

    private View llSheep;
    private TextView tvSheepCount;
    private View llChicken;
    private TextView tvChickenCount;
    private TextView tvEggCount;

    /**
     * Holds the last model passed to onAdoptListSucc. It is null until the first successful load,
     * and both row taps pass it to the order route as it stands.
     */
    private MyStoreModel myStoreModel;
    /**
     * Created in initData and disposed in onDestroy, which calls dispose without a null check and
     * so relies on initData having run.
     */
    private Disposable tabSubscription;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_store;
    }

    @Override
    public void initBeforeView(View view) {
        super.initBeforeView(view);
        // Runs the login check as early as view setup, so the first load, or the login prompt,
        // starts before the user opens the tab.
        loginCheck();
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("认养仓库");
        mTitleBarView.setLeftBtnVisible(false);
        llNoData = $(R.id.llNoData);
        tvToAdopt = $(R.id.tvToAdopt);
        llSheep = $(R.id.llSheep);
        tvSheepCount = $(R.id.tvSheepCount);
        llChicken = $(R.id.llChicken);
        tvChickenCount = $(R.id.tvChickenCount);
        tvEggCount = $(R.id.tvEggCount);
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        // Reloads whenever the main tab switches to index 2, until this screen is destroyed.
        tabSubscription = RxEventBus.getInstance().getObservable(ChangeMainTabEvent.class)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Consumer<ChangeMainTabEvent>() {
                    @Override
                    public void accept(ChangeMainTabEvent changeMainTabEvent) throws Exception {
                        // Events for any other tab index are ignored, so switching to other tabs
                        // does not trigger requests from this screen.
                        if (changeMainTabEvent.targetIndex == 2) {
                            loadData();
                        }
                    }
                });
    }


    @Override
    public void initListener() {
        tvToAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab switch only works when the host is MainActivity; under any other
                // activity the tap does nothing.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).setCurrentTab(0);
                }
            }
        });
        llSheep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheep row sends type "1" and the chicken row below sends type "2"; both send
                // the same store model.
                FunctionRouter.getInstance()
                        .build("/adopt/order")
                        .withParams("KEY_TYPE", "1")
                        .withParams("KEY_STORE_MODEL", myStoreModel)
                        .navigation(mActivity);
            }
        });
        llChicken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunctionRouter.getInstance()
                        .build("/adopt/order")
                        .withParams("KEY_TYPE", "2")
                        .withParams("KEY_STORE_MODEL", myStoreModel)
                        .navigation(mActivity);
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected MyAdoptPresenter initPresenter() {
        return new MyAdoptPresenter(this);
    }

    @Override
    public void payMonthFeeResult(PayModel adoptPayModel, PayWay payWay) {

    }

    @Override
    public void onDestroy() {
        // Disposing here stops reloads for tab events after the screen is gone.
        tabSubscription.dispose();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden-to-shown change checks login again, so returning to this screen either prompts
        // for login or reloads the counts.
        if (!hidden) {
            loginCheck();
        }
    }

    private void loadData() {
        // The result comes back through an onAdoptListSucc callback; only the MyStoreModel
        // overload updates this screen.
        getPresenter().getMyAdoptList("");
    }

    private void loginCheck() {
        // When logged out, the screen loads only after a successful login. Cancelling hands
        // control to the host activity's cancelLogin, and if no login provider is found, nothing
        // happens. When logged in, it loads at once.
        if (!UserManager.getInstance().isLogin()) {
            ILoginProvider loginProvider = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvider != null) {
                loginProvider.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCallback(boolean isSucc) {
                        if (isSucc) {
                            loadData();
                        }
                    }

                    @Override
                    public void onCancel() {
                        ((MainActivity) mActivity).cancelLogin();
                    }
                });
            }
        } else {
            loadData();
        }
    }

    /**
     * The list overload is part of the shared view contract and leaves this screen unchanged.
     */
    @Override
    public void onAdoptListSucc(List<MyAdoptModel> adoptModels) {

    }

    @Override
    public void onAdoptListSucc(MyStoreModel adoptModels) {
        // The model is saved before the counts are set, so later row taps pass the newest data.
        // The no-egg order count goes into the sheep label and the has-egg order count into the
        // chicken label.
        myStoreModel = adoptModels;
        tvSheepCount.setText(adoptModels.getNo_egg_order_number());
        tvChickenCount.setText(adoptModels.getHas_egg_order_number());
        tvEggCount.setText(adoptModels.getEgg_number());
    }
}
