/*
 * Hosts the merchant section as a routed container screen whose layout holds a content frame and a
 * bottom tab bar. initView looks up both views and builds four tabs (mall, classification, cart,
 * orders), each pairing a tag id, icon and title with a fragment class. The tab host is given the
 * fragment manager and the content frame id. setCurrentTab switches directly once the tab host
 * exists; before that it parks the index in targetTab, which onResume applies and clears.
 * cancelLogin returns to the tab that the tab host reports as its last one, after a short delay.
 */
package com.ixrivan.moblie.buss.merchant;

import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.buss.merchant.ui.ClassificationFragment;
import com.ixrivan.moblie.buss.merchant.ui.MerchantHomeFragment;
import com.ixrivan.moblie.buss.merchant.ui.MerchantOrderFragment;
import com.ixrivan.moblie.buss.merchant.ui.ShoppingCarFragment;
import com.ixrivan.moblie.widget.tab.BottomTabIndicator;
import com.ixrivan.moblie.widget.tab.MainTabView;
import com.ixrivan.moblie.widget.tab.TabIndicatorView;

import java.util.ArrayList;

/**
 * Registers the activity with ARouter under this path, so other screens open it by the path string
 * rather than by class.
 */
@Route(path = "/merchant/container")
public class MerchantActivity extends BussActivity {

    protected FrameLayout flContent;
    protected MainTabView tbMainTabHost;
    /**
     * Pending tab index, where -1 means none. setCurrentTab sets it while the tab host is still
     * null, and onResume consumes it.
     */
    private int targetTab = -1;

    @Override
    public int inflaterRootLayout() {
        return R.layout.activity_merchant;
    }

    @Override
    public void initView() {
        flContent = findViewById(R.id.fl_content);

        tbMainTabHost = findViewById(R.id.tb_merchant_tab_host);
        // Must run after the lookup above, because initMainTabHost dereferences tbMainTabHost.
        initMainTabHost();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void requestData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies a tab requested before the views existed. For example, setCurrentTab(2) with a
        // null tab host stores 2, and this block selects tab 2. It then resets the field to -1 so
        // later resumes do not reselect it.
        if (targetTab >= 0) {
            setCurrentTab(targetTab);
            targetTab = -1;
        }
    }

    /**
     * 主界面
     */
    private void initMainTabHost() {

        // The tab host is configured with context, fragment manager and container id first; it
        // receives the finished tab list only at the end, in initTab.
        tbMainTabHost.setup(mContext, getSupportFragmentManager(), R.id.fl_content);
        ArrayList<TabIndicatorView> tabs = new ArrayList<>();

        /*首页*/
        BottomTabIndicator mallIndicatorView = new BottomTabIndicator(mContext);
        // Tabs are added to the list in display order, and each carries its own tag id and
        // fragment class.
        mallIndicatorView
                .setTagId("mer_home")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_mall))
                .setTitle("商城")
                .setFragmentClass(MerchantHomeFragment.class);
        tabs.add(mallIndicatorView);

        /*商品分类*/
        BottomTabIndicator classificationIndicatorView = new BottomTabIndicator(mContext);
        classificationIndicatorView
                .setTagId("mer_classification")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_calassfiction))
                .setTitle("分类")
                .setFragmentClass(ClassificationFragment.class);
        tabs.add(classificationIndicatorView);

           /*购物车*/
        BottomTabIndicator shoppingCarTabIndicatorView = new BottomTabIndicator(mContext);
        shoppingCarTabIndicatorView
                .setTagId("mer_shopping_car")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_shopping_car))
                .setTitle("购物车")
                .setFragmentClass(ShoppingCarFragment.class);
        tabs.add(shoppingCarTabIndicatorView);

        /*订单列表*/
        BottomTabIndicator orderTabIndicatorView = new BottomTabIndicator(mContext);
        orderTabIndicatorView
                .setTagId("mer_order")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_order))
                .setTitle("订单")
                .setFragmentClass(MerchantOrderFragment.class);
        tabs.add(orderTabIndicatorView);

        tbMainTabHost.initTab(tabs);

    }

    /**
     * Safe to call before initView: the index is then deferred until onResume instead of
     * dereferencing a null tab host.
     */
    public void setCurrentTab(int index) {
        if (tbMainTabHost == null) {
            targetTab = index;
        } else {
            tbMainTabHost.setCurrentTab(index);
        }
    }

    public void cancelLogin() {
        // tbMainTabHost is used without a null check, so initView must have run. Posting through
        // the view runs the switch on the main thread 100 ms later.
        tbMainTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentTab(tbMainTabHost.getLastTab());
            }
        }, 100L);

    }
}
