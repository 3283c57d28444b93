/*
 * Robolectric tests drive the personal ("mine") screens of the app through their real views
 * against the base class's test server, and check one money formatter directly. Most tests log in,
 * open a page by its route path, tap or type into views, call idle so queued work and network
 * replies settle, and then check the text of views, the latest toast or dialog, and the state
 * UserManager holds. Several tests change the server's data partway through, with addReferral,
 * progressTask or confirmLast, so that a page reloaded later shows the new records.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.mine.balance.ui.BalanceDetailFragment;
import com.ixrivan.moblie.buss.mine.balance.ui.RecordDetailFragment;
import com.ixrivan.moblie.buss.mine.ui.AboutUsFragment;
import com.ixrivan.moblie.buss.mine.ui.AddressManagerFragment;
import com.ixrivan.moblie.buss.mine.ui.RecommendRecordFragment;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.task.adapter.DoneTaskAdapter;
import com.ixrivan.moblie.buss.task.adapter.ProcessingAdapter;
import com.ixrivan.moblie.buss.task.adapter.RecomendAdapter;
import com.ixrivan.moblie.buss.task.ui.MyTaskFragment;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.MoneyUtils;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.share.widget.SharePopupWindow;
import com.ixrivan.moblie.utils.webview.WebviewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MineTest extends AppTestBase {
    /**
     * Account that each test needing a login signs in with and under which server data such as
     * referrals and task progress is added.
     */
    private static final String PHONE = "13400000001";


    /**
     * navigation() on the built route starts the page's host activity, and openNext hands back
     * that started activity so its page can be reached.
     */
    private BussActivity open(String path) {
        FunctionRouter.getInstance().build(path).navigation();
        return openNext();
    }

    /**
     * Tab index 4 is the personal tab; idle lets the tab switch commit before the fragment is
     * looked up by its "personal" tag, since a lookup before that could find no fragment and fail
     * on getView.
     */
    private static View mineTab(MainActivity main) {
        main.setCurrentTab(4);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("personal").getView();
    }

    @Test
    public void mineTabShowsTheProfileAndItsRowsOpenTheirPages() {
        MainActivity main = openMain();
        View mine = mineTab(main);
        // Logged out, the name shows the "- -" placeholder and a protected row redirects to the
        // login route, which carries the requested path as targetPath.
        assertEquals("- -", text(mine, R.id.tvUserName));
        tap(mine, R.id.viewAddress);
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));

        loggedIn(PHONE);
        // Main is reopened after login so the tab is built from the logged-in profile instead of
        // the placeholder one.
        main = openMain();
        mine = mineTab(main);
        assertEquals("用户0001", text(mine, R.id.tvUserName));
        assertEquals("0.00", text(mine, R.id.tvBalance));
        assertEquals("0", text(mine, R.id.tvJiFen));
        tap(mine, R.id.viewAddress);
        // Each row tap starts one new host activity, so every tap is followed by its own openNext
        // to consume that start in order.
        assertTrue(page(openNext()) instanceof AddressManagerFragment);
        tap(mine, R.id.viewAboutUs);
        assertTrue(page(openNext()) instanceof AboutUsFragment);
        tap(mine, R.id.llTask);
        assertTrue(page(openNext()) instanceof MyTaskFragment);
        tap(mine, R.id.viewCommpration);
        assertTrue(page(openNext()) instanceof WebviewFragment);
    }

    private static void deviceApp(String activity, String action) throws Exception {
        ComponentName component = new ComponentName("com.example.apps", activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void personalDataChangesNicknameGenderAndAvatar() throws Exception {
        loggedIn(PHONE);
        openMain();
        BussActivity host = open("/mine/personalData");
        View root = page(host).getView();
        tap(root, R.id.viewNickname);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty nickname is refused with a toast and the same dialog stays open, so the second
        // input reuses its views.
        type(dialog, R.id.input, "");
        tap(dialog, R.id.btn_dialog_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.input, "牧羊人");
        tap(dialog, R.id.btn_dialog_right);
        assertEquals("牧羊人", UserManager.getInstance().getPersonInfoModel().getNickname());

        tap(root, R.id.viewGender);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("2", UserManager.getInstance().getPersonInfoModel().getGender());

        // The device creates the app's file provider at start, and has a gallery and a crop app;
        // a picked image comes back from them as a file.
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "com.ixrivan.moblie";
        provider.grantUriPermissions = true;
        org.robolectric.Robolectric.buildContentProvider(com.ixrivan.moblie.provider.MyFileProvider.class).create(provider);
        deviceApp("com.example.gallery.PickActivity", Intent.ACTION_GET_CONTENT);
        deviceApp("com.example.crop.CropActivity", "com.android.camera.action.CROP");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        tap(root, R.id.ivPhoto);
        // The gallery choice is found by its visible text among the rows of the dialog's content
        // view and clicked.
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (choices.getChildAt(i) instanceof android.widget.TextView && "照片图库".contentEquals(((android.widget.TextView) choices.getChildAt(i)).getText())) {
                choices.getChildAt(i).performClick();
            }
        }
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with the picked file's Uri, then idle, makes the page start the crop
        // activity, which is taken from the same for-result queue next.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent cropIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        // The crop intent names its output Uri in the "output" extra; the bytes are written there
        // by hand and the result comes back with no data, so the page has to read the output file
        // itself.
        Uri output = cropIntent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{9, 8, 7});
        }
        shadowOf(host).receiveResult(cropIntent, Activity.RESULT_OK, null);
        idle();
        // The avatar only changes once the cropped file has been uploaded and the profile updated
        // with the server's returned file URL.
        assertTrue(UserManager.getInstance().getPersonInfoModel().getAvatar().startsWith(server.url() + "files/avatar-"));
    }

    @Test
    public void addressesAreCheckedInOrderAddedEditedAndDeleted() {
        loggedIn(PHONE);
        BussActivity host = open("/mine/addressManager");
        tap(page(host).getView(), R.id.tvAddAddress);
        View form = page(host).getView();
        // Each Save tap reports only the first missing field, and the loop then fills exactly that
        // field: i=0 name, i=1 phone, i=2 area picker, while the detail field's message is checked
        // at i=3 and the field is filled after the loop.
        String[] messages = {"请输入联系人姓名", "请输入联系人电话", "请选择收货地址", "请输入详细地址"};
        for (int i = 0; i < messages.length; i++) {
            tap(form, R.id.tvSave);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                type(form.findViewById(R.id.viewName), R.id.etRight, "张三");
            } else if (i == 1) {
                type(form.findViewById(R.id.viewPhone), R.id.etRight, "13400000009");
            } else if (i == 2) {
                tap(form, R.id.viewAdd);
                // The picker's child 1 holds three list columns and child 0 confirms; picking
                // entry 0 in each column gives the area later shown as 北京市北京市东城区.
                View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apvAddress);
                ViewGroup columns = (ViewGroup) ((ViewGroup) picker).getChildAt(1);
                for (int c = 0; c < 3; c++) {
                    ListView column = (ListView) columns.getChildAt(c);
                    column.performItemClick(null, 0, 0);
                }
                ((ViewGroup) picker).getChildAt(0).performClick();
                idle();
            }
        }
        type(form, R.id.etDetailAdd, "1号");
        tap(form, R.id.tvSave);
        // Saving returns to the list page, so the page is fetched again instead of reusing the
        // form's view.
        ViewGroup list = page(host).getView().findViewById(R.id.llContainer);
        assertEquals(1, list.getChildCount());
        assertEquals("北京市北京市东城区1号", text(list.getChildAt(0), R.id.tvAddress));

        tap(list.getChildAt(0), R.id.ivEdit);
        View edit = page(host).getView();
        // The edit form opens already filled with the saved area.
        assertEquals("北京市北京市东城区", ((com.ixrivan.moblie.buss.mine.view.ChooseWidget) edit.findViewById(R.id.viewAdd)).getContentView().getText().toString());
        type(edit, R.id.etDetailAdd, "2号");
        tap(edit, R.id.tvSave);
        list = page(host).getView().findViewById(R.id.llContainer);
        assertEquals("北京市北京市东城区2号", text(list.getChildAt(0), R.id.tvAddress));

        tap(list.getChildAt(0), R.id.ivDelete);
        assertEquals(0, ((ViewGroup) page(host).getView().findViewById(R.id.llContainer)).getChildCount());
    }

    @Test
    public void balanceWithdrawsAllAndShowsTheRecordAndChargeHandsTheAmountToPay() {
        loggedIn(PHONE);
        // The seeded referral gives this account a 50.00 balance.
        server.mine.addReferral(PHONE, "13400000002", "500");
        openMain();
        BussActivity host = open("/mine/balance");
        View balance = page(host).getView();
        assertEquals("50.00", text(balance, R.id.tvBalance));

        tap(balance, R.id.viewWithdraw);
        View withdraw = page(host).getView();
        // Withdraw-all copies the whole balance into the amount field; after a successful
        // withdrawal both the balance and the record list show it, the record as -50.00.
        tap(withdraw, R.id.tvWithdrawAll);
        assertEquals("50.00", text(withdraw, R.id.etAmount));
        type(withdraw, R.id.etAccountNum, "pay@example.com");
        tap(withdraw, R.id.tvConfirm);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(withdraw, R.id.tvBalance));
        host.onBackPressed();
        idle();

        tap(page(host).getView(), R.id.tvDetail);
        BalanceDetailFragment details = (BalanceDetailFragment) page(host);
        RecyclerView rows = findRecycler(details.getView());
        assertEquals("-50.00", text(row(rows, 0), R.id.tvAmount));
        row(rows, 0).performClick();
        idle();
        assertTrue(page(host) instanceof RecordDetailFragment);
        host.onBackPressed();
        idle();
        // A withdrawal whose detail can't be had closes its loading.
        System.setProperty(Services.BASE_URL_SETTING, server.url() + "down/");
        row(rows, 0).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(Services.BASE_URL_SETTING, server.url());
        host.onBackPressed();
        host.onBackPressed();
        idle();

        tap(page(host).getView(), R.id.viewCharge);
        View charge = page(host).getView();
        // With no amount picked or typed, 100.00 is sent to the server; with no result status
        // queued on PayTask the payment reports failure.
        tap(charge, R.id.tvConfirm);
        assertEquals("100.00", server.payments.lastAmount());
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        RecyclerView presets = charge.findViewById(R.id.rvAmountSelector);
        row(presets, 0).performClick();
        idle();
        // The typed 66.6 replaces the picked preset and reaches the server as 66.60; queuing
        // status 9000 first makes this payment report success.
        type(charge, R.id.etAmount, "66.6");
        PayTask.setNextResultStatus("9000");
        tap(charge, R.id.tvConfirm);
        assertEquals("66.60", server.payments.lastAmount());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

        // The payment has to be confirmed on the server before the record list shows it as +66.60
        // and its detail as succeeded.
        server.payments.confirmLast();
        host.onBackPressed();
        idle();
        tap(page(host).getView(), R.id.tvDetail);
        RecyclerView records = findRecycler(page(host).getView());
        assertEquals("+66.60", text(row(records, 0), R.id.tvAmount));
        row(records, 0).performClick();
        idle();
        assertEquals("充值成功!", text(page(host).getView(), R.id.tvSate));
    }

    @Test
    public void amountsKeepTheirSignAndWholeFraction() {
        // Grouping with commas, a fraction padded to two digits (1234.5 gives 1,234.50), a longer
        // fraction kept whole (-0.567 keeps three digits) and a kept minus sign.
        assertEquals("1,234.50", MoneyUtils.transMoneyFormatNoLossAccuracy("1234.5", "001"));
        assertEquals("-1,234.50", MoneyUtils.transMoneyFormatNoLossAccuracy("-1234.5", "001"));
        assertEquals("-0.567", MoneyUtils.transMoneyFormatNoLossAccuracy("-0.567", "001"));
    }

    @Test
    public void anExpiredSessionEndsTheBalanceRefreshAndItsLoading() throws Exception {
        loggedIn(PHONE);
        BussActivity host = open("/mine/balance");
        // Replacing the stored token makes the next request fail as an expired session; the
        // refresh must then log out, stop its spinner, close its loading dialog and show no toast.
        SPUtil.putString("KEY_TOKEN", "forgotten-token");
        SwipeRefreshLayout refresh = page(host).getView().findViewById(R.id.swipe_refresh_layout);
        pullToRefresh(refresh);
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(refresh.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without a class, any adapter matches, so the first RecyclerView found is returned.
     */
    private static RecyclerView findRecycler(View view) {
        return findRecycler(view, RecyclerView.Adapter.class);
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView whose adapter is of
     * the given class, or null; the class lets tests pick one tab's list when several pages are
     * loaded at once.
     */
    private static RecyclerView findRecycler(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pointsShowTheBalanceAndLogAndClosedActionsSaySo() {
        loggedIn(PHONE);
        BussActivity tasks = open("/mine/task");
        // Taking task 1 and then advancing it on the server gives the 5 points and the single log
        // entry checked below.
        tap(row(findRecycler(page(tasks).getView()), 0), R.id.tvTake);
        server.mine.progressTask(PHONE, "1");
        View points = page(open("/mine/jiFen")).getView();
        assertEquals("5", text(points, R.id.tvJiFenBalance));
        RecyclerView log = points.findViewById(R.id.rvJiFen);
        assertEquals(1, log.getAdapter().getItemCount());
        for (int id : new int[]{R.id.viewCharge, R.id.viewWithdraw, R.id.tvDuiHuan}) {
            // Toasts are reset before each tap so that the message checked comes from this tap and
            // not an earlier one.
            ShadowToast.reset();
            tap(points, id);
            assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void recommendShowsRulesShareAndRecords() {
        loggedIn(PHONE);
        BussActivity host = open("/mine/recommend");
        View root = page(host).getView();
        tap(root, R.id.tvTip);
        // The rules tip opens a web page whose URL is passed as KEY_URL.
        assertEquals(server.url() + "page/recommend-rules", nextStartedIntent().getStringExtra("KEY_URL"));
        View share = host.findViewById(R.id.ivTitleRight);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);

        tap(root, R.id.tvRecommendRecord);
        assertTrue(page(host) instanceof RecommendRecordFragment);
        assertEquals(View.VISIBLE, page(host).getView().findViewById(R.id.tvNoData).getVisibility());
        // The referral is added while the record page shows its empty state; leaving and reopening
        // the page reloads it, and 200 shows as an income of 20.00.
        server.mine.addReferral(PHONE, "13400000003", "200");
        host.onBackPressed();
        tap(root, R.id.tvRecommendRecord);
        RecyclerView records = page(host).getView().findViewById(R.id.rvRecord);
        assertEquals("20.00", text(row(records, 0), R.id.tvIncomeAmount));
    }

    @Test
    public void tasksLoadPerTabAndATakenTaskMovesToInProgress() {
        loggedIn(PHONE);
        BussActivity host = open("/mine/task");
        View root = page(host).getView();
        ViewPager pager = root.findViewById(R.id.view_pager);
        // Three tasks are recommended at first; taking the first leaves two and moves it to the
        // in-progress tab at 0 of 1.
        RecyclerView recommended = findRecycler(pager, RecomendAdapter.class);
        assertEquals(3, recommended.getAdapter().getItemCount());
        tap(row(recommended, 0), R.id.tvTake);
        assertEquals(2, recommended.getAdapter().getItemCount());
        // Changing the tab and then calling idle lets the pager create that tab's page and load
        // its list before the search.
        pager.setCurrentItem(1);
        idle();
        RecyclerView processing = findRecycler(pager, ProcessingAdapter.class);
        assertEquals(1, processing.getAdapter().getItemCount());
        assertEquals("进度0/1", text(row(processing, 0), R.id.tvProgress));
        server.mine.progressTask(PHONE, "1");
        pager.setCurrentItem(2);
        idle();
        // After the server advances the task, it appears in the done tab and the finished count
        // reads 1.
        RecyclerView done = findRecycler(pager, DoneTaskAdapter.class);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("1", text(root, R.id.tvFinishTaskCount));
    }

    @Test
    public void settingsShowTheVersionOpenAboutAndLogOut() {
        loggedIn(PHONE);
        openMain();
        BussActivity host = open("/mine/setting");
        View root = page(host).getView();
        assertEquals(MyApplication.getInstance().getVersion(), text(root, R.id.tvVersion));
        tap(root, R.id.viewUpdateVersion);
        tap(root, R.id.viewAboutUs);
        BussActivity about = openNext();
        // The about page adds text around the version, so everything but digits and dots is
        // stripped before comparing.
        assertEquals(MyApplication.getInstance().getVersion(), text(page(about).getView(), R.id.tvVersion).replaceAll("[^0-9.]", ""));
        tap(page(about).getView(), R.id.viewAgreement);
        assertTrue(page(openNext()) instanceof WebviewFragment);

        // The settings view is still tapped after the about page opened; logging out needs the
        // dialog's right button, and then clears both the login state and the stored profile.
        tap(root, R.id.btnLogOut);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getPersonInfoModel());
    }
}
