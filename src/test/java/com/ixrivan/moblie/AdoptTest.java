/*
 * Robolectric tests of the adoption flows: the store tab's login gate and its counts, the sheep
 * and chicken order lists, an order's detail and its actions, paying through the chooser, taking
 * eggs and reading take records, slaughter and resale, and the capped progress bar. Each test
 * seeds orders for one phone on the backend server, logs that phone in through a stored token,
 * opens the main screen or a detail route, drives the screens with tap, type and idle from
 * AppTestBase, and reads text, visibility and status badges back from the views.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;
import com.ixrivan.moblie.buss.adopt.ui.AdoptDetailFragment;
import com.ixrivan.moblie.buss.adopt.ui.MyStoreFragment;
import com.ixrivan.moblie.buss.adopt.ui.RecordDetailFragment;
import com.ixrivan.moblie.buss.adopt.ui.TakeRecordFragment;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.home.ui.HomeFragment;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.widget.pay.ui.PayResultFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdoptTest extends AppTestBase {
    /**
     * The account each test logs in with and seeds orders for.
     */
    private static final String PHONE = "13600000001";



    /**
     * Gives the drawable resource id that the ivSate image was created from when it is visible, or
     * 0 when it is hidden, so a test can compare a row's or detail's status badge with one
     * assertEquals.
     */
    private static int badge(View root) {
        ImageView state = root.findViewById(R.id.ivSate);
        return state.getVisibility() == View.VISIBLE ? shadowOf(state.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * Opens an order's detail through the same router path the app uses, passing the order id,
     * then builds the activity the router started and returns it.
     */
    private BussActivity detail(String orderId) {
        FunctionRouter.getInstance().build("/adopt/detail").withParams("KEY_ORDER_ID", orderId).navigation();
        return openNext();
    }

    @Test
    public void storeAsksForLoginAndCancelGoesBackToTheLastTab() {
        MainActivity main = openMain();
        // Index 2 is the store tab.
        main.setCurrentTab(2);
        idle();
        // Without a login the store tab starts the login route, whose path travels in the
        // targetPath extra.
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));
        MyRouter.getInstance().navigation(ILoginProvider.class).onCancelLogin();
        // idleFor moves the main looper clock forward 200 ms, so work posted with a delay up to
        // that long runs too, which a plain idle would not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The tab shown before the store was chosen comes back, here home.
        assertTrue(shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void storeShowsCountsAndReloadsWhenAskedToShowAgain() {
        loggedIn(PHONE);
        server.adoptions.seed(PHONE, "1", 2, "2", 3, 0);
        server.adoptions.seed(PHONE, "3", 1, "4", 6, 30);
        MainActivity main = openMain();
        main.setCurrentTab(2);
        idle();
        View store = shownTab(main).getView();
        assertTrue(shownTab(main) instanceof MyStoreFragment);
        // Expected counts after the two seeded orders: one sheep, one chicken and 30 eggs.
        assertEquals("1", text(store, R.id.tvSheepCount));
        assertEquals("1", text(store, R.id.tvChickenCount));
        assertEquals("30", text(store, R.id.tvEggCount));
        server.adoptions.seed(PHONE, "2", 1, "2", 1, 0);
        // The third order appears only after ChangeMainTabEvent(2) makes the store load again,
        // taking the sheep count from 1 to 2.
        RxEventBus.getInstance().post(new ChangeMainTabEvent(2));
        idle();
        assertEquals("2", text(store, R.id.tvSheepCount));
    }

    @Test
    public void orderListsShowProgressBadgesAndTheEmptyWayBackHome() {
        loggedIn(PHONE);
        server.adoptions.seed(PHONE, "1", 2, "2", 3, 0);
        server.adoptions.seed(PHONE, "2", 1, "6", 10, 0);
        server.adoptions.seed(PHONE, "4", 1, "1", 0, 0);
        MainActivity main = openMain();
        main.setCurrentTab(2);
        idle();
        tap(shownTab(main).getView(), R.id.llSheep);
        BussActivity sheep = openNext();
        RecyclerView rows = page(sheep).getView().findViewById(R.id.rvAdopt);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row shows its progress as current period over cycle and has no badge, while
        // the second row carries the on-sale badge.
        assertEquals("第3/12期", text(row(rows, 0), R.id.tv_desc));
        assertEquals(0, badge(row(rows, 0)));
        assertEquals(R.drawable.state_sale_ing, badge(row(rows, 1)));
        // The pay strip stays hidden on this sheep row and is shown on the first chicken row
        // below.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.rlToPay).getVisibility());

        tap(shownTab(main).getView(), R.id.llChicken);
        RecyclerView chicken = page(openNext()).getView().findViewById(R.id.rvAdopt);
        assertEquals(View.VISIBLE, row(chicken, 0).findViewById(R.id.rlToPay).getVisibility());
        // The sheep list has rows, so its no-data panel stays hidden.
        assertEquals(View.GONE, page(sheep).getView().findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void emptyListLeadsBackToTheHomeTab() {
        loggedIn(PHONE);
        // Built by hand rather than with openMain, keeping the controller so the main screen can
        // be paused and resumed later.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // Clears what the main screen started on launch, as openMain does, so openNext finds the
        // list screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.setCurrentTab(2);
        idle();
        tap(shownTab(main).getView(), R.id.llChicken);
        View list = page(openNext()).getView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.llNoData).getVisibility());
        // The empty list's link back to adopting is tapped.
        tap(list, R.id.tvToAdopt);
        // After the main screen pauses and resumes, as on returning to it, the home tab must be
        // the one shown.
        controller.pause().resume();
        idle();
        assertTrue(shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void detailShowsFeesPayLogProgressAndActionsForItsStatus() {
        loggedIn(PHONE);
        server.mine.addAddress(PHONE, "张三", "13600000001", "北京市东城区1号");
        String grown = server.adoptions.seed(PHONE, "3", 1, "4", 6, 30);
        View root = page(detail(grown)).getView();
        // This grown order has 3 fee log entries and 6 plant fee entries, as many as the periods
        // in 第6/6期.
        assertEquals(3, ((LinearLayout) root.findViewById(R.id.llFeeLog)).getChildCount());
        assertEquals(6, ((LinearLayout) root.findViewById(R.id.llFeePlant)).getChildCount());
        assertEquals("第6/6期", text(root, R.id.tv_desc));
        assertEquals(View.VISIBLE, root.findViewById(R.id.eggInfo).getVisibility());
        assertEquals("30", text(root, R.id.tvEggCount));
        TextView recordLink = root.findViewById(R.id.tvTakeRecord);
        // The record link is checked through its paint flags: underlined and anti-aliased.
        assertTrue(recordLink.getPaint().isUnderlineText());
        assertTrue(recordLink.getPaint().isAntiAlias());
        // The grown order offers selling and hides the pay strip; the first-period order below is
        // the reverse and has no egg panel.
        assertEquals(View.VISIBLE, root.findViewById(R.id.llSell).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rlPay).getVisibility());

        View sheep = page(detail(server.adoptions.seed(PHONE, "1", 1, "1", 0, 0))).getView();
        assertEquals(View.GONE, sheep.findViewById(R.id.eggInfo).getVisibility());
        assertEquals(View.VISIBLE, sheep.findViewById(R.id.rlPay).getVisibility());
        assertEquals(View.GONE, sheep.findViewById(R.id.llSell).getVisibility());
    }

    @Test
    public void payingAnAdoptionGoesThroughTheChooserAndTheUnpaidResult() {
        loggedIn(PHONE);
        server.mine.addAddress(PHONE, "张三", "13600000001", "北京市东城区1号");
        String unpaid = server.adoptions.seed(PHONE, "4", 1, "1", 0, 0);
        BussActivity host = detail(unpaid);
        tap(page(host).getView(), R.id.btnPay);
        BussActivity chooser = openNext();
        // The chooser shows the amount due for this order, ¥ 160.00, the same as the list path
        // later.
        assertEquals("¥ 160.00", text(page(chooser).getView(), R.id.tvAmount));
        // Backing out of the chooser cancels the payment with a toast and leaves the detail on
        // top, so the same button can be tried again.
        tap(page(chooser).getView(), R.id.ivBack);
        assertEquals("取消了支付！", ShadowToast.getTextOfLatestToast());

        tap(page(host).getView(), R.id.btnPay);
        // Confirming in the chooser ends on PayResultFragment, which reports 支付失败 for this order.
        tap(page(openNext()).getView(), R.id.tvConfirm);
        BussActivity result = openNext();
        assertTrue(page(result) instanceof PayResultFragment);
        assertEquals("支付失败", text(page(result).getView(), R.id.tvState));
    }

    @Test
    public void payingTheNextFeeFromTheListGoesThroughTheChooser() {
        loggedIn(PHONE);
        server.adoptions.seed(PHONE, "4", 1, "1", 0, 0);
        MainActivity main = openMain();
        main.setCurrentTab(2);
        idle();
        tap(shownTab(main).getView(), R.id.llChicken);
        RecyclerView rows = page(openNext()).getView().findViewById(R.id.rvAdopt);
        // The pay button on the row opens the chooser straight from the list, without the detail
        // screen.
        tap(row(rows, 0), R.id.btnPay);
        BussActivity chooser = openNext();
        assertEquals("¥ 160.00", text(page(chooser).getView(), R.id.tvAmount));
        tap(page(chooser).getView(), R.id.tvConfirm);
        assertEquals("支付失败", text(page(openNext()).getView(), R.id.tvState));
    }

    @Test
    public void takingEggsToAnotherAddressMakesAWaitingRecord() {
        loggedIn(PHONE);
        server.mine.addAddress(PHONE, "张三", "13600000001", "北京市东城区1号");
        server.mine.addAddress(PHONE, "李四", "13600000002", "上海市黄浦区2号");
        BussActivity host = detail(server.adoptions.seed(PHONE, "3", 1, "2", 3, 12));
        AdoptDetailFragment detail = (AdoptDetailFragment) page(host);
        // The receiver form replaces the page in the same host and starts on the first saved
        // address, 张三.
        tap(detail.getView(), R.id.btnTakeEgg);
        View receiver = page(host).getView();
        assertEquals("收货人：张三", text(receiver, R.id.tvName));
        // Tapping the address area opens the address list in the host; its second entry, 李四, is
        // picked and the form shows that receiver.
        tap(receiver, R.id.llContainer);
        ViewGroup addresses = page(host).getView().findViewById(R.id.llContainer);
        addresses.getChildAt(1).performClick();
        idle();
        assertEquals("收货人：李四", text(receiver, R.id.tvName));
        tap(receiver, R.id.tvConfirm);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the detail is back on top and its egg count has fallen from 12 to 0.
        assertEquals(detail, page(host));
        assertEquals("0", text(detail.getView(), R.id.tvEggCount));

        tap(detail.getView(), R.id.tvTakeRecord);
        TakeRecordFragment records = (TakeRecordFragment) page(host);
        RecyclerView rows = records.getView().findViewById(R.id.rvAdopt);
        // The new record is waiting to ship.
        assertEquals("待发货", text(row(rows, 0), R.id.tvContent));
        row(rows, 0).performClick();
        idle();
        View record = ((RecordDetailFragment) page(host)).getView();
        // The record detail shows all 12 eggs and the address chosen above, receiver and address
        // on two lines.
        assertEquals("12", text(record, R.id.tvCount));
        assertEquals("收货人：李四\n上海市黄浦区2号", text(record, R.id.tvExpressAddress));

        // A shipped record shows its state and carrier where a waiting one shows 待发货.
        RecordDetailFragment shipped = new RecordDetailFragment();
        // Built from JSON rather than fetched, with receive_status 2 and a carrier, to check that
        // the screen joins state and carrier as 已发货，顺丰.
        shipped.setData(new Gson().fromJson("{receive_status:'2',receive_number:'12',express_name:'顺丰',express_time:'2026-12-13'}", PickLogModel.class));
        // Pushed from the records page into the same host like any other navigation.
        records.startFragment(shipped);
        idle();
        assertEquals("已发货，顺丰", text(shipped.getView(), R.id.tvExpress));
    }

    @Test
    public void slaughterAndResaleChangeTheOrderAndTheDetailShowsIt() {
        loggedIn(PHONE);
        server.mine.addAddress(PHONE, "张三", "13600000001", "北京市东城区1号");
        BussActivity host = detail(server.adoptions.seed(PHONE, "1", 1, "4", 12, 0));
        AdoptDetailFragment detail = (AdoptDetailFragment) page(host);
        tap(detail.getView(), R.id.tvKill);
        // Confirming the slaughter dialog closes it and returns to the detail, which then shows
        // the killed badge, hides selling and lists 12 plant fee entries.
        tap(page(host).getView(), R.id.tvConfirm);
        assertEquals("申请宰杀成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(detail, page(host));
        assertEquals(R.drawable.state_killed, badge(detail.getView()));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.llSell).getVisibility());
        assertEquals(12, ((LinearLayout) detail.getView().findViewById(R.id.llFeePlant)).getChildCount());

        BussActivity other = detail(server.adoptions.seed(PHONE, "2", 1, "4", 10, 0));
        AdoptDetailFragment second = (AdoptDetailFragment) page(other);
        tap(second.getView(), R.id.tvSell);
        tap(page(other).getView(), R.id.tvConfirm);
        // Confirming resale with no price is refused with a toast; once 1888 is typed the request
        // goes through and the on-sale badge appears.
        assertEquals("请输入正确的转卖价格", ShadowToast.getTextOfLatestToast());
        type(page(other).getView(), R.id.etPrice, "1888");
        tap(page(other).getView(), R.id.tvConfirm);
        assertEquals("申请转卖成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.state_sale_ing, badge(second.getView()));
    }

    @Test
    public void progressIsCappedAtTheCycle() {
        loggedIn(PHONE);
        // An order whose text reads period 14 of a 10-period cycle.
        View root = page(detail(server.adoptions.seed(PHONE, "5", 1, "4", 14, 0))).getView();
        LinearLayout filled = root.findViewById(R.id.ll_pro);
        // The filled part of the bar gets weight 10, the cycle, instead of 14, while the text
        // keeps the raw 第14/10期.
        assertEquals(10f, ((LinearLayout.LayoutParams) filled.getLayoutParams()).weight, 0);
        assertEquals("第14/10期", text(root, R.id.tv_desc));
    }
}
