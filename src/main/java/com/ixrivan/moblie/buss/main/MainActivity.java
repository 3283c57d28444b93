/*
 * Shows the main screen: a bottom tab bar with five tabs, each showing a fragment inside the
 * content frame. Two event-bus subscriptions let other screens hide or show the tab bar and ask
 * for a tab. They last until the screen is destroyed. A requested tab waits in targetTab and is
 * applied on the next resume, which also covers calls made before the tab host view exists.
 * Setting up data asks for phone, location and storage permissions and starts Bugly. Leaving by
 * back takes two presses within two seconds.
 */
package com.ixrivan.moblie.buss.main;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rxpermissions2.RxPermissions;
import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.buss.adopt.ui.MyStoreFragment;
import com.ixrivan.moblie.buss.dynamic.event.BottomBarEvent;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.dynamic.ui.DynamicFragment;
import com.ixrivan.moblie.buss.farm.ui.MyFarmFragment;
import com.ixrivan.moblie.buss.home.ui.HomeFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.presenter.MinePresenter;
import com.ixrivan.moblie.buss.mine.ui.MineFragment;
import com.ixrivan.moblie.widget.tab.BottomTabIndicator;
import com.ixrivan.moblie.widget.tab.MainTabView;
import com.ixrivan.moblie.widget.tab.TabIndicatorView;
import com.tencent.bugly.Bugly;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 主界面
 */
@Route(path = "/main/index")
public class MainActivity extends BussActivity {

    // 页面内容容器
    protected FrameLayout flContent;
    // 主要的主底部按钮及显示页面控件
    protected MainTabView tbMainTabHost;

    /**
     * Tab index to switch to on the next onResume, where -1 means none. It is set by
     * ChangeMainTabEvent and by setCurrentTab while the tab host is still null.
     */
    private int targetTab = -1;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 puts the first press
     * outside the two-second window.
     */
    private Long lastBackPressedTime = 0L;
    /**
     * The bus subscriptions of this screen, ended when it is destroyed.
     */
    private final CompositeDisposable busSubscriptions = new CompositeDisposable();

    @Override
    public int inflaterRootLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        flContent = findViewById(R.id.fl_content);
        tbMainTabHost = findViewById(R.id.tb_main_tab_host);

        initMainTabHost();
    }

    @Override
    public void initData() {
        requestPermissions();
        Bugly.init(getApplicationContext(), Constants.BUGLY_APP_ID, false);
    }

    @Override
    public void initListener() {
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout while it is hidden.
        busSubscriptions.add(RxEventBus.getInstance().getObservable(BottomBarEvent.class)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Consumer<BottomBarEvent>() {
                    @Override
                    public void accept(BottomBarEvent bottomBarEvent) throws Exception {
                        if (bottomBarEvent.isHideBottomBar()) {
                            tbMainTabHost.setVisibility(View.INVISIBLE);
                        } else {
                            tbMainTabHost.setVisibility(View.VISIBLE);
                        }
                    }
                }));

        // This only records the index. The switch waits for onResume, so a tab chosen from another
        // screen takes effect when this one comes back to the front.
        busSubscriptions.add(RxEventBus.getInstance().getObservable(ChangeMainTabEvent.class)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Consumer<ChangeMainTabEvent>() {
                    @Override
                    public void accept(ChangeMainTabEvent bottomBarEvent) throws Exception {
                        targetTab = bottomBarEvent.targetIndex;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Ending both subscriptions first stops later events from touching tbMainTabHost or
        // targetTab after the screen is gone.
        busSubscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void requestData() {
        // Runs only for a logged-in user. A new MinePresenter is built with null just to issue
        // getPersonInfo.
        if (UserManager.getInstance().isLogin()) {
            new MinePresenter(null).getPersonInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies a tab stored by the bus event or by setCurrentTab, then resets to -1 so it is
        // applied once. For example, targetTab 3 switches to index 3 on this resume only.
        if (targetTab >= 0) {
            setCurrentTab(targetTab);
            targetTab = -1;
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    private void initMainTabHost() {
        // The tab host puts fragments into fl_content through the support fragment manager. The
        // tabs are added in list order: home, farm, store, dynamic, personal.
        tbMainTabHost.setup(mContext, getSupportFragmentManager(), R.id.fl_content);
        ArrayList<TabIndicatorView> arrayList = new ArrayList();

        BottomTabIndicator homeIndicatorView = new BottomTabIndicator(mContext);
        homeIndicatorView.setTagId("home")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_home))
                .setTitle("首页")
                .setFragmentClass(HomeFragment.class);
        arrayList.add(homeIndicatorView);

        BottomTabIndicator farmIndicatorView = new BottomTabIndicator(mContext);
        farmIndicatorView.setTagId("farmland")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_fram))
                .setTitle("农场")
                .setFragmentClass(MyFarmFragment.class);
        arrayList.add(farmIndicatorView);

        BottomTabIndicator storeIndicatorView = new BottomTabIndicator(mContext);
        storeIndicatorView.setTagId("myStore")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_adop))
                .setTitle("认养仓库")
                .setFragmentClass(MyStoreFragment.class);
        arrayList.add(storeIndicatorView);

        BottomTabIndicator dynamicIndicatorView = new BottomTabIndicator(mContext);
        dynamicIndicatorView.setTagId("task")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_task))
                .setTitle("动态")
                .setFragmentClass(DynamicFragment.class);
        arrayList.add(dynamicIndicatorView);

        BottomTabIndicator personalIndicatorView = new BottomTabIndicator(mContext);
        personalIndicatorView.setTagId("personal")
                .setIcon(mContext.getResources().getDrawable(R.drawable.tab_icon_mine))
                .setTitle("我的")
                .setFragmentClass(MineFragment.class);
        arrayList.add(personalIndicatorView);

        tbMainTabHost.initTab(arrayList);
    }

    public void setCurrentTab(int index) {
        // Before initView has found the tab host, the index is stored and the next onResume
        // applies it.
        if (tbMainTabHost == null) {
            targetTab = index;
        } else {
            tbMainTabHost.setCurrentTab(index);
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        rxPermissions.request(permissions)
                .subscribe();
    }

    @Override
    public boolean onBackPressAfter() {
        // Example: the first press at time t gives t - 0 >= 2000, so it shows the toast, records t
        // and returns true. A second press at t + 1500 gives 1500 < 2000 and returns false. A
        // press at t + 2500 shows the toast again.
        if (System.currentTimeMillis() - lastBackPressedTime >= 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressedTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    // 取消登录
    public void cancelLogin() {
        // Posted on the tab host's queue to run 100 ms later, then switches to the index that
        // getLastTab returns.
        tbMainTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentTab(tbMainTabHost.getLastTab());
            }
        }, 100);
    }
}
