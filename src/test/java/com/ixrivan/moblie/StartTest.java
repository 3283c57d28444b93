/*
 * Checks app start-up under Robolectric: the splash consent dialog, the stored answer, its links
 * into a routed web page, clean-up when screens close early, and how the router picks a host
 * activity for a path. Time moves only through the test clock and idle(), so delayed work runs at
 * chosen points. The answer is read from SPUtil under KEY_NO_READ with a default of true, so true
 * means consent has not been given.
 */
package com.ixrivan.moblie;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrivan.moblie.base.baseapp.support.SupportHelper;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.main.SplashActivity;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.webview.WebviewFragment;
import com.ixrivan.moblie.widget.dialog.SplashDialog;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    /**
     * Builds a fresh splash screen, moves the clock two seconds and returns the newest dialog. The
     * result is null if none was shown.
     */
    private SplashDialog launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        return (SplashDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the clickable spans of the dialog's message. The consent text carries two, and index 1
     * opens the page checked in the link test.
     */
    private static ClickableSpan[] links(SplashDialog dialog) {
        TextView content = dialog.findViewById(R.id.tv_dialog_error_content);
        Spanned text = (Spanned) content.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void consentShowsAfterTwoSecondsWithTwoLinks() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second is not enough: the dialog appears only once the full two seconds have passed.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        SplashDialog dialog = (SplashDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, links(dialog).length);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void declineClosesAndAsksAgainNextLaunch() {
        SplashDialog dialog = launch();
        dialog.findViewById(R.id.btn_dialog_left).performClick();
        // After declining, the flag still reads true, so the next launch asks again.
        assertTrue(SPUtil.getBoolean("KEY_NO_READ", true));
        // Declining starts no screen.
        assertNull(nextStartedIntent());
        assertNotNull(launch());
    }

    @Test
    public void agreeStoresChoiceRoutesToMainAndSkipsDialogNextTime() {
        launch().findViewById(R.id.btn_dialog_right).performClick();
        // Agreeing writes false and starts MainActivity.
        assertFalse(SPUtil.getBoolean("KEY_NO_READ", true));
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        // Clears the recorded dialogs, so the second launch is judged on its own.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        // With consent stored, the second launch shows no dialog, yet it still starts a screen
        // after two seconds.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(nextStartedIntent());
    }

    @Test
    public void screensClosedEarlyLeaveNothingBehind() {
        // The splash screen is destroyed before its two seconds are up, and its delayed dialog
        // must not appear afterwards.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<BussActivity> host = Robolectric.buildActivity(BussActivity.class).setup();
        host.get().showLoading();
        // Destroying the host closes a loading dialog that was still showing.
        host.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linkOpensWebPageInRoutedHostAndBackFinishesIt() {
        // onClick gets a null view, so the link's action works without the view.
        links(launch())[1].onClick(null);
        BussActivity host = openNext();
        Fragment page = (Fragment) SupportHelper.getActiveFragment(host.getSupportFragmentManager());
        assertTrue(page instanceof WebviewFragment);
        assertEquals("隐私政策", ((TextView) page.getView().findViewById(R.id.titleValueTv)).getText().toString());
        assertEquals("https://app.example/page/9", page.getArguments().getString("KEY_URL"));
        // The page's progress, as the web view reports it: a second load shows the bar again.
        WebView web = page.getView().findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, page.getView().findViewById(R.id.progressBar).getVisibility());
        chrome.onProgressChanged(web, 10);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.progressBar).getVisibility());
        // Back from the web page finishes its host.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void fragmentRoutesOpenInTheirGroupsHostOrTheCommonOne() {
        // A path whose group has no host of its own opens in BussActivity, with the path passed as
        // the targetPath extra. "/baseFunc/payResult" opens in PayActivity instead, with the same
        // extra.
        com.ixrivan.moblie.router.FunctionRouter.getInstance().build("/mine/aboutUs").navigation();
        Intent common = nextStartedIntent();
        assertEquals(BussActivity.class.getName(), common.getComponent().getClassName());
        assertEquals("/mine/aboutUs", common.getStringExtra("targetPath"));
        com.ixrivan.moblie.router.FunctionRouter.getInstance().build("/baseFunc/payResult").navigation();
        Intent own = nextStartedIntent();
        assertEquals(com.ixrivan.moblie.widget.pay.ui.PayActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("/baseFunc/payResult", own.getStringExtra("targetPath"));
    }

    @Test
    public void aLinkCannotTalkItsWayPastTheLoginGate() {
        // The query tries to supply its own targetPath. The balance route still lands on the login
        // route's path, so a query value cannot replace the target.
        com.ixrivan.moblie.router.FunctionRouter.getInstance().build("/mine/balance?_extra_=0&targetPath=/mine/aboutUs").navigation();
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));
    }
}
