/*
 * Shows the user's order list under an "all orders" title and opens the order detail page when an
 * order is tapped, passing the whole order object. loginCheck runs when the view is built and
 * again whenever the fragment is shown after being hidden. It loads orders at once for a logged-in
 * user, or asks the login provider to log in and loads only after a successful login. The
 * presenter answers through getOrderListSuccess, which switches between the list and a no-data
 * view.
 */
package com.ixrivan.moblie.buss.merchant.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.listview.OnItemClickListener;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.merchant.MerchantActivity;
import com.ixrivan.moblie.buss.merchant.adapter.OrderListAdapter;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.merchant.presenter.OrderListContract;
import com.ixrivan.moblie.buss.merchant.presenter.OrderListPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;

import java.util.List;

/**
 * 订单
 */
public class MerchantOrderFragment extends MvpBussFragment<OrderListPresenter> implements OrderListContract.View {
    private OrderListAdapter orderListAdapter;
    private RecyclerView rvMyOrder;
    private View tvNoData;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView() {
        rvMyOrder = (RecyclerView) $(R.id.rv_my_order);
        tvNoData = $(R.id.tvNoData);
        loginCheck();
    }

    @Override
    public void initData() {
        // The left button is hidden because the host is expected to provide its own navigation.
        mTitleBarView.setLeftBtnVisible(false);
        mTitleBarView.setTitle("全部订单");
        orderListAdapter = new OrderListAdapter(mContext);
        rvMyOrder.setAdapter(orderListAdapter);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Sends the order item itself under "KEY_ORDER_INFO", and OrderDetailFragment
                // reads it back as a Parcelable under that key.
                FunctionRouter.getInstance().build("/merchant/orderDetail").
                        withParams("KEY_ORDER_INFO", orderListAdapter.getItem(position)).
                        navigation(mActivity);
            }
        });
    }

    @Override
    public void requestData() {

    }

    /**
     * The loading view is closed in getOrderListSuccess.
     */
    private void loadData() {
        showLoading();
        getPresenter().getOrderList();
    }

    private void loginCheck() {
        if (!UserManager.getInstance().isLogin()) {
            // 跳转登录页
            ILoginProvider loginProvider =
                    MyRouter.getInstance().navigation(ILoginProvider.class);
            // Without a login provider, nothing is requested and the list stays as it was.
            if (loginProvider != null) {
                loginProvider.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCancel() {
                        ((MerchantActivity) mActivity).cancelLogin();
                    }

                    @Override
                    public void onCallback(boolean isLogin) {
                        // A failed login leaves the page without loading orders.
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
    @Override
    protected OrderListPresenter initPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void getOrderListSuccess(List<OrderInfoMode> result) {
        closeLoading();
        // On an empty answer the adapter keeps its old rows; they are just hidden behind the
        // no-data view.
        if (result == null || result.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            rvMyOrder.setVisibility(View.GONE);
        } else {
            orderListAdapter.setDatas(result);
            tvNoData.setVisibility(View.GONE);
            rvMyOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, login is checked again, which also reloads the
        // orders for a logged-in user.
        if (!hidden) {
            loginCheck();
        }
    }
}
