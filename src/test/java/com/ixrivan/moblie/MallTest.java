/*
 * Walks the mall against the test server: its container tabs, the home banners and category pager,
 * the left and right category browser, search, goods detail, the cart, order confirmation with
 * address choice and payment, and the order list and detail. openMall and goods open screens
 * through FunctionRouter paths and openNext. openDelivered instead passes the started intent
 * through a Parcel, so Parcelable extras arrive as they would from the system. Cart and order
 * tests log in, add goods from the detail screen, then read totals and states off the cart and
 * order tabs; server.mine and server.payments add addresses and settle payments between steps.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.buss.home.adapter.MultiTypeAdapter;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.merchant.MerchantActivity;
import com.ixrivan.moblie.buss.merchant.adapter.LeftAdapter;
import com.ixrivan.moblie.buss.merchant.adapter.MerchantHomeListAdapter;
import com.ixrivan.moblie.buss.merchant.adapter.RightAdapter;
import com.ixrivan.moblie.buss.merchant.bean.OrderInfoMode;
import com.ixrivan.moblie.buss.merchant.ui.ClassificationFragment;
import com.ixrivan.moblie.buss.merchant.ui.ConfirmOrderFragment;
import com.ixrivan.moblie.buss.merchant.ui.GoodsDetailFragment;
import com.ixrivan.moblie.buss.merchant.ui.MerchantHomeFragment;
import com.ixrivan.moblie.buss.merchant.ui.MerchantOrderFragment;
import com.ixrivan.moblie.buss.merchant.ui.OrderDetailFragment;
import com.ixrivan.moblie.buss.merchant.ui.ShoppingCarFragment;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.widget.pay.ui.PayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class MallTest extends AppTestBase {
    /**
     * Phone of the logged-in buyer, and the owner of the addresses added through server.mine.
     */
    private static final String PHONE = "13500000001";



    /**
     * As the tests use them, the tabs are 0 home, 1 categories, 2 cart and 3 orders; idle lets the
     * chosen tab load.
     */
    private MerchantActivity openMall(int tab) {
        FunctionRouter.getInstance().build("/merchant/container").navigation();
        MerchantActivity mall = openNext();
        mall.setCurrentTab(tab);
        idle();
        return mall;
    }

    /**
     * The detail screen reads the goods id from the KEY_GOODS_ID extra.
     */
    private BussActivity goods(String id) {
        FunctionRouter.getInstance().build("/merchant/detail").withParams("KEY_GOODS_ID", id).navigation();
        return openNext();
    }

    /**
     * Opens the activity the app started next with its intent as the system hands it over:
     * written to a parcel and read back.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openDelivered() throws Exception {
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and reading it back means the activity sees only what survives
        // parceling, not the objects the caller put in.
        nextStartedIntent().writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins at the first written byte.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras such as OrderInfoMode are unparceled with this class loader, which can
        // find the app's classes.
        delivered.setExtrasClassLoader(MallTest.class.getClassLoader());
        // The activity class comes from the intent's component, so callers never name it.
        T activity = Robolectric.buildActivity((Class<T>) Class.forName(delivered.getComponent().getClassName()), delivered).setup().get();
        idle();
        return activity;
    }

    @Test
    public void mallOpensFromTheMineTabWithItsFourTabs() {
        MainActivity main = openMain();
        main.setCurrentTab(4);
        idle();
        tap(main.getSupportFragmentManager().findFragmentByTag("personal").getView(), R.id.viewMerchant);
        MerchantActivity mall = openNext();
        // Home and categories open while logged out.
        Class<?>[] screens = {MerchantHomeFragment.class, ClassificationFragment.class};
        for (int i = 0; i < screens.length; i++) {
            mall.setCurrentTab(i);
            idle();
            assertEquals(screens[i], shownTab(mall).getClass());
        }
        // The cart and order tabs need a login, so the user logs in before tabs 2 and 3.
        loggedIn(PHONE);
        mall.setCurrentTab(2);
        idle();
        assertEquals(ShoppingCarFragment.class, shownTab(mall).getClass());
        mall.setCurrentTab(3);
        idle();
        assertEquals(MerchantOrderFragment.class, shownTab(mall).getClass());
    }

    @Test
    public void aMallHomeThatFailsToLoadClosesItsLoading() {
        // Points at down/ so the home load fails; the loading dialog must still be dismissed.
        System.setProperty(Services.BASE_URL_SETTING, server.url() + "down/");
        openMall(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mallHomeShowsBannersCategoriesAndTheChosenCategorysGoods() throws Exception {
        MerchantActivity mall = openMall(0);
        View home = shownTab(mall).getView();
        RecyclerView outer = home.findViewById(R.id.javaRecyclerView);
        MultiTypeAdapter adapter = (MultiTypeAdapter) outer.getAdapter();
        // The outer list has 2 rows: banners at 0 and the category row at 1.
        assertEquals(2, adapter.getItemCount());
        // Fetching row 1 binds it, which creates the category pager and the goods list that
        // getCurrentChildRecyclerView returns.
        row(outer, 1);
        MerchantHomeListAdapter goods = (MerchantHomeListAdapter) adapter.getCurrentChildRecyclerView().getAdapter();
        assertEquals(2, goods.getItemCount());
        assertEquals("土鸡蛋", goods.getItem(0).getGoods_name());

        // The pager is the first child of row 1's second child.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) row(outer, 1)).getChildAt(1)).getChildAt(0);
        // Category 2 has no goods and category 1 shows its own, so each page change loads that
        // category's goods.
        pager.setCurrentItem(2);
        idle();
        goods = (MerchantHomeListAdapter) adapter.getCurrentChildRecyclerView().getAdapter();
        assertEquals(0, goods.getItemCount());
        pager.setCurrentItem(1);
        idle();
        goods = (MerchantHomeListAdapter) adapter.getCurrentChildRecyclerView().getAdapter();
        assertEquals("羊肉卷", goods.getItem(0).getGoods_name());

        // Back on a loaded category, a pull reloads the category on screen.
        pager.setCurrentItem(0);
        idle();
        // The pull reloads category 0, the one on screen, and stops the spinner.
        pullToRefresh(home.findViewById(R.id.swipeRefreshLayout));
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        goods = (MerchantHomeListAdapter) adapter.getCurrentChildRecyclerView().getAdapter();
        assertEquals("土鸡蛋", goods.getItem(0).getGoods_name());

        // Another tab and back rebuilds the row at its first category, with that category's goods.
        pager.setCurrentItem(1);
        idle();
        mall.setCurrentTab(1);
        idle();
        mall.setCurrentTab(0);
        idle();
        // Row 1 is fetched again so it is bound after the tab switch.
        row(shownTab(mall).getView().findViewById(R.id.javaRecyclerView), 1);
        goods = (MerchantHomeListAdapter) adapter.getCurrentChildRecyclerView().getAdapter();
        assertEquals("土鸡蛋", goods.getItem(0).getGoods_name());
    }

    @Test
    public void mallBannerOpensGoodsOrPageByType() {
        MerchantActivity mall = openMall(0);
        RecyclerView outer = shownTab(mall).getView().findViewById(R.id.javaRecyclerView);
        ViewPager banner = (ViewPager) ((ViewGroup) row(outer, 0).findViewById(R.id.view_banner)).getChildAt(0);
        // A TreeSet sorts and drops duplicates, so the result does not depend on banner order: one
        // banner opens a goods detail, the other a web view.
        java.util.Set<String> opened = new java.util.TreeSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            opened.add(nextStartedIntent().getStringExtra("targetPath"));
        }
        assertEquals("[/base/webView, /merchant/detail]", opened.toString());
    }

    @Test
    public void categoriesSelectOnTheLeftAndShowGoodsOrNothingOnTheRight() {
        MerchantActivity mall = openMall(1);
        View root = shownTab(mall).getView();
        RecyclerView left = root.findViewById(R.id.recycler_left);
        RecyclerView right = root.findViewById(R.id.recycler_right);
        // 3 categories, the first selected, with its 2 goods on the right.
        assertEquals(3, left.getAdapter().getItemCount());
        assertTrue(((LeftAdapter) left.getAdapter()).getItem(0).isSelected());
        assertEquals(2, right.getAdapter().getItemCount());
        // Choosing category 2 moves the selection, empties the right list and shows the no-data
        // view.
        row(left, 2).performClick();
        idle();
        assertTrue(((LeftAdapter) left.getAdapter()).getItem(2).isSelected());
        assertFalse(((LeftAdapter) left.getAdapter()).getItem(0).isSelected());
        assertEquals(0, right.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNoData).getVisibility());
        row(left, 1).performClick();
        idle();
        assertEquals("羊肉卷", ((RightAdapter) right.getAdapter()).getItem(0).getGoods_name());

        // Two quick taps whose answers come back in reverse: the late one, for a category no
        // longer chosen, does not replace the chosen one's goods.
        List<Runnable> network = new ArrayList<>();
        // From here IO tasks are only queued, so both category requests wait.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(network::add));
        row(left, 2).performClick();
        row(left, 1).performClick();
        // Runs the queued requests newest first, so category 1's answer arrives before category
        // 2's.
        for (int i = network.size() - 1; i >= 0; i--) {
            network.get(i).run();
        }
        idle();
        // Category 1 is still chosen, and its goods remain on the right.
        assertEquals("羊肉卷", ((RightAdapter) right.getAdapter()).getItem(0).getGoods_name());
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNothingMatches() {
        FunctionRouter.getInstance().build("/merchant/search").navigation();
        View root = page(openNext()).getView();
        RecyclerView results = root.findViewById(R.id.rv_search);
        tap(root, R.id.tvSearch);
        // An empty keyword is refused with a toast before any search.
        assertEquals("请输入商品关键词", ShadowToast.getTextOfLatestToast());
        type(root, R.id.etSearch, "蛋");
        tap(root, R.id.tvSearch);
        // One keyword matches 2 goods; the next matches none and shows the no-data view.
        assertEquals(2, results.getAdapter().getItemCount());
        type(root, R.id.etSearch, "牛奶");
        tap(root, R.id.tvSearch);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void goodsDetailShowsItsFiguresAndAddsToTheCartAfterLogin() {
        View detail = page(goods("103")).getView();
        // Goods 103: price 88.00, freight 12.00, no sales yet and 50 in stock.
        assertEquals("88.00", text(detail, R.id.tvPrice));
        assertEquals("运费：¥12.00", text(detail, R.id.tvFreight));
        assertEquals("销量：0", text(detail, R.id.tvSales));
        assertEquals("库存：50", text(detail, R.id.tvStock));
        tap(detail, R.id.tvAddToShoppingCar);
        // Logged out, adding to the cart routes to login instead.
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));

        loggedIn(PHONE);
        tap(detail, R.id.tvAddToShoppingCar);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tvAddToShoppingCar);
        View cart = shownTab(openMall(2)).getView();
        RecyclerView rows = cart.findViewById(R.id.rv_shopping_car);
        // Two adds of the same goods give one cart row with count 2, not two rows.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2", text(row(rows, 0), R.id.tvCount));

        // Buying goods that did not load leaves the page as it is.
        BussActivity missing = goods("999");
        tap(page(missing).getView(), R.id.tvBuyNow);
        assertTrue(page(missing) instanceof GoodsDetailFragment);
    }

    @Test
    public void cartCountsGoThroughTheServerAndTheTotalFollowsTheSelection() {
        loggedIn(PHONE);
        View detail = page(goods("101")).getView();
        tap(detail, R.id.tvAddToShoppingCar);
        View other = page(goods("104")).getView();
        tap(other, R.id.tvAddToShoppingCar);
        tap(other, R.id.tvAddToShoppingCar);
        View cart = shownTab(openMall(2)).getView();
        RecyclerView rows = cart.findViewById(R.id.rv_shopping_car);
        // Goods 101 once and 104 twice, all selected: 172.90. Row 0 is goods 101 at 39.90 and row
        // 1 goods 104 at 66.50, since 39.90 + 2 × 66.50 = 172.90.
        assertEquals("172.90", text(cart, R.id.tvTotalAmount));
        assertTrue(cart.findViewById(R.id.ivChecker).isSelected());

        tap(row(rows, 0), R.id.tvAdd);
        // Plus on row 0: 2 × 39.90 + 2 × 66.50 = 212.80.
        assertEquals("212.80", text(cart, R.id.tvTotalAmount));
        tap(row(rows, 1), R.id.tvSum);
        // Minus on row 1: 79.80 + 66.50 = 146.30.
        assertEquals("146.30", text(cart, R.id.tvTotalAmount));
        // Minus at count 1 is ignored, so the count stays 1 and the total stays 146.30.
        tap(row(rows, 1), R.id.tvSum);
        assertEquals("1", text(row(rows, 1), R.id.tvCount));
        assertEquals("146.30", text(cart, R.id.tvTotalAmount));

        tap(row(rows, 0), R.id.ivChecker);
        // Deselecting row 0 leaves only row 1's 66.50 and clears the select-all check.
        assertEquals("66.50", text(cart, R.id.tvTotalAmount));
        assertFalse(cart.findViewById(R.id.ivChecker).isSelected());
        tap(row(rows, 1), R.id.ivChecker);
        assertEquals("0.00", text(cart, R.id.tvTotalAmount));
        // With nothing selected the total is 0.00 and buying is refused with a toast.
        tap(cart, R.id.tvBuyNow);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        tap(cart, R.id.llCheckAll);
        // Select all restores both rows: 146.30.
        assertEquals("146.30", text(cart, R.id.tvTotalAmount));
    }

    @Test
    public void confirmOrderNeedsAnAddressAndHandsTheTotalToPay() {
        loggedIn(PHONE);
        BussActivity detailHost = goods("101");
        tap(page(detailHost).getView(), R.id.tvBuyNow);
        // Buy now replaces the detail with the confirm fragment in the same host.
        ConfirmOrderFragment confirm = (ConfirmOrderFragment) page(detailHost);
        tap(confirm.getView(), R.id.tvConfirm);
        // Without an address, confirming is refused.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        server.mine.addAddress(PHONE, "张三", "13500000001", "北京市东城区1号");
        server.mine.addAddress(PHONE, "李四", "13500000002", "上海市黄浦区2号");
        BussActivity again = goods("101");
        tap(page(again).getView(), R.id.tvBuyNow);
        View order = page(again).getView();
        // With two addresses, a fresh confirm shows the first one added.
        assertEquals("张三 13500000001", text(order, R.id.tvName));
        // One unit of goods 101: ¥ 39.90.
        assertEquals("¥ 39.90", text(order, R.id.tvTotalAmount));
        ViewGroup lines = order.findViewById(R.id.llOrderInfo);
        tap(lines.getChildAt(0), R.id.tvAdd);
        assertEquals("共2件商品，小计：", text(order, R.id.tvTotalCount));
        // Plus on the first order line gives 2 items, 2 × 39.90 = 79.80, in both the subtotal and
        // the amount to pay.
        assertEquals("¥ 79.80", text(order, R.id.tvTotalAmount));
        assertEquals("¥ 79.80", text(order, R.id.tvAmount));

        tap(order, R.id.rlAddressInfo);
        ((ViewGroup) page(again).getView().findViewById(R.id.llContainer)).getChildAt(1).performClick();
        idle();
        assertEquals("李四 13500000002", text(order, R.id.tvName));
        tap(order, R.id.tvConfirm);
        // Confirming creates the order and opens the pay screen with the same 79.80.
        BussActivity chooser = openNext();
        assertTrue(page(chooser) instanceof PayFragment);
        assertEquals("¥ 79.80", text(page(chooser).getView(), R.id.tvAmount));
        tap(page(chooser).getView(), R.id.tvConfirm);
        // Paying against the test server fails, so the result screen shows the failed state.
        assertEquals("支付失败", text(page(openNext()).getView(), R.id.tvState));

        View orders = shownTab(openMall(3)).getView();
        RecyclerView list = orders.findViewById(R.id.rv_my_order);
        assertEquals(1, list.getAdapter().getItemCount());
        // The new order is the only row on the orders tab and keeps its unpaid state.
        assertEquals("待付款", text(row(list, 0), R.id.tvSate));
    }

    @Test
    public void orderListShowsStatesAndOpensTheDetail() throws Exception {
        loggedIn(PHONE);
        server.mine.addAddress(PHONE, "张三", "13500000001", "北京市东城区1号");
        BussActivity detailHost = goods("103");
        tap(page(detailHost).getView(), R.id.tvBuyNow);
        // Buys goods 103 with the only address, confirms, pays, then opens the result screen.
        tap(page(detailHost).getView(), R.id.tvConfirm);
        tap(page(openNext()).getView(), R.id.tvConfirm);
        openNext();
        // Settles the last payment on the server, so the order moves to awaiting shipment.
        server.payments.confirmLast();
        MerchantActivity mall = openMall(3);
        RecyclerView list = shownTab(mall).getView().findViewById(R.id.rv_my_order);
        View first = row(list, 0);
        assertEquals("待发货", text(first, R.id.tvSate));
        // Price 88.00 plus freight 12.00 gives 100.00.
        assertEquals("¥ 100.00", text(first, R.id.tvAmount));
        first.performClick();
        // The row click starts the order detail with an OrderInfoMode extra, so the detail works
        // on an unparceled instance.
        BussActivity detail = openDelivered();
        View root = ((OrderDetailFragment) page(detail)).getView();
        assertEquals("待发货", text(root, R.id.tvOrderState));
        assertEquals("收货人：张三 13500000001", text(root, R.id.tvName));

        // An order that ended without a courier shows its state alone.
        OrderInfoMode expired = new OrderInfoMode();
        expired.setStatus("5");
        FunctionRouter.getInstance().build("/merchant/orderDetail").withParams("KEY_ORDER_INFO", expired).navigation();
        assertEquals("已失效", text(page(openDelivered()).getView(), R.id.tvOrderState));

        // Coming back to the tab reloads the list into the same rows.
        mall.setCurrentTab(0);
        idle();
        mall.setCurrentTab(3);
        idle();
        list = shownTab(mall).getView().findViewById(R.id.rv_my_order);
        // Reloading puts one goods line in the row's container, not a second copy beside the
        // first.
        assertEquals(1, ((ViewGroup) row(list, 0).findViewById(R.id.llContainer)).getChildCount());
    }

    @Test
    public void cancellingTheCartLoginGoesBackAndDoesNotAskAgain() {
        // Built directly so the test can pause and resume it around the cancel.
        org.robolectric.android.controller.ActivityController<MerchantActivity> controller = org.robolectric.Robolectric.buildActivity(MerchantActivity.class).setup();
        MerchantActivity mall = controller.get();
        idle();
        mall.setCurrentTab(2);
        idle();
        // Logged out, the cart tab starts the login route.
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));
        controller.pause();
        // The cancel is delivered while the mall is paused.
        MyRouter.getInstance().navigation(ILoginProvider.class).onCancelLogin();
        controller.resume();
        // 200 ms of looper time lets the main-thread work queued on resume run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The cancel sends the mall back to its home tab, and no second login request is started.
        assertEquals(MerchantHomeFragment.class, shownTab(mall).getClass());
        assertEquals(null, nextStartedIntent());
    }

    @Test
    public void theCartIconOnAMallRowOpensItsGoods() {
        MerchantActivity mall = openMall(0);
        RecyclerView outer = shownTab(mall).getView().findViewById(R.id.javaRecyclerView);
        // Fetching row 1 binds it, so its goods list exists.
        row(outer, 1);
        RecyclerView goods = ((MultiTypeAdapter) outer.getAdapter()).getCurrentChildRecyclerView();
        tap(row(goods, 0), R.id.btnBuy);
        // The cart icon on the first goods opens that goods' detail, goods 101.
        assertEquals("101", nextStartedIntent().getStringExtra("KEY_GOODS_ID"));
    }
}
