package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.router.provider.IPayProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.share.ShareAction;
import com.ixrivan.moblie.utils.share.SharePlatformConst;
import com.ixrivan.moblie.utils.share.bean.ShareBean;
import com.ixrivan.moblie.utils.share.widget.SharePopupWindow;
import com.ixrivan.moblie.widget.pay.PayWay;
import com.ixrivan.moblie.widget.pay.alipay.AliPayUtils;
import com.ixrivan.moblie.widget.pay.model.PayModel;
import com.ixrivan.moblie.widget.pay.ui.PayFragment;
import com.ixrivan.moblie.widget.pay.ui.PayResultFragment;
import com.ixrivan.moblie.wxapi.WXPayEntryActivity;
import com.ixrivan.moblie.wxapi.wechat.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayShareTest extends AppTestBase {
    /**
     * Shared by both callbacks. JUnit builds a new test instance for each test method, so the list
     * starts empty in every test.
     */
    private final List<String> told = new ArrayList<>();

    private final IPayProvider.PayRequestCallback payCallback = new IPayProvider.PayRequestCallback() {
        @Override
        public void onPayResult(boolean isSucess) {
            told.add("paid " + isSucess);
        }

        @Override
        public void onCancel() {
            told.add("cancel");
        }
    };

    /**
     * The chosen way is appended through string concatenation, so ALI_PAY arrives as "way
     * ALI_PAY".
     */
    private final IPayProvider.PayWayChooseCallBack chooseCallback = new IPayProvider.PayWayChooseCallBack() {
        @Override
        public void onPayWayChoose(PayWay content) {
            told.add("way " + content);
        }

        @Override
        public void onCancel() {
            told.add("choose cancel");
        }
    };

    /**
     * Looked up through the router on each call rather than kept in a field.
     */
    private static IPayProvider provider() {
        return MyRouter.getInstance().navigation(IPayProvider.class);
    }

    /**
     * The tests write keys unquoted and values in single quotes. Gson's fromJson(String) parses
     * leniently, so it accepts them. The amount is given as a string such as '1234.5'.
     */
    private static PayModel payModel(String json) {
        return new Gson().fromJson(json, PayModel.class);
    }

    /**
     * setup() takes the activity through create, start, resume and visible. Most tests call this
     * first, so an activity is in the foreground before the provider starts the next screen.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void chooseShowsAmountWithAlipayAndHandsBackTheWayOrCancels() {
        caller();
        provider().showPayWayChoose(payModel("{amount:'1234.5'}"), chooseCallback);
        BussActivity host = openNext();
        PayFragment choose = (PayFragment) page(host);
        View root = choose.getView();
        // The amount is shown with a yuan sign, thousands grouping and two decimals: 1234.5
        // becomes "¥ 1,234.50". Alipay is the way already selected.
        assertEquals("¥ 1,234.50", text(root, R.id.tvAmount));
        assertTrue(root.findViewById(R.id.ivCheckerA).isSelected());
        // Confirming hands ALI_PAY to the choose callback and finishes the choose screen.
        tap(root, R.id.tvConfirm);
        assertEquals("[way ALI_PAY]", told.toString());
        assertTrue(host.isFinishing());

        provider().pay(PayWay.ALI_PAY, payModel("{amount:'1234.5'}"), false, payCallback);
        // Cancelling the next payment's choice does not reach the payment before it.
        provider().showPayWayChoose(payModel("{amount:'5'}"), chooseCallback);
        tap(page(openNext()).getView(), R.id.ivBack);
        assertEquals("[way ALI_PAY, paid false, choose cancel]", told.toString());

        // A null model is refused with a toast once the host screen is opened.
        provider().showPayWayChoose(null, chooseCallback);
        openNext();
        assertEquals("请求参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayIsUnpaidUnlessTheTestSaysPaidAndNeedsAnOrder() {
        caller();
        // With the third argument true, the failed payment opens a result screen. The caller's
        // "paid false" is checked after Done is tapped.
        provider().pay(PayWay.ALI_PAY, payModel("{amount:'10',orderInfo:'out_trade_no=1'}"), true, payCallback);
        BussActivity result = openNext();
        assertEquals("支付失败", text(page(result).getView(), R.id.tvState));
        tap(page(result).getView(), R.id.tvDone);
        assertEquals("[paid false]", told.toString());

        PayTask.setNextResultStatus("9000");
        provider().pay(PayWay.ALI_PAY, payModel("{amount:'10',orderInfo:'out_trade_no=2'}"), false, payCallback);
        // No result screen is opened here, since the third argument is false. The outcome is
        // checked after idle().
        idle();
        assertEquals("[paid false, paid true]", told.toString());

        // Without orderInfo, the payment is refused with a toast and reported unpaid before any
        // idle().
        provider().pay(PayWay.ALI_PAY, payModel("{amount:'10'}"), false, payCallback);
        assertEquals("参数有误!", ShadowToast.getTextOfLatestToast());
        assertEquals("[paid false, paid true, paid false]", told.toString());

        // The Alipay helper tells its caller the same way.
        List<Boolean> results = new ArrayList<>();
        // Results collect in call order. Order 3 gets the default cancel (false), order 4 gets the
        // "9000" set just before it (true), and the empty order is refused with no idle (false).
        AliPayUtils.payV2(caller(), "out_trade_no=3", results::add);
        idle();
        PayTask.setNextResultStatus("9000");
        AliPayUtils.payV2(caller(), "out_trade_no=4", results::add);
        idle();
        AliPayUtils.payV2(caller(), "", results::add);
        assertEquals("[false, true, false]", results.toString());
    }

    @Test
    public void wechatPayWithoutWeChatFailsAndTheEntryScreenDeliversResults() {
        caller();
        // prepayid is set, but WeChat is not installed, so the call toasts the install hint and
        // reports paid false at once.
        provider().pay(PayWay.WECHART_PAY, payModel("{amount:'10',prepayid:'p1'}"), false, payCallback);
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals("[paid false]", told.toString());

        List<Integer> delivered = new ArrayList<>();
        // The subscription is made before onResp is called. The event's errCode carries the
        // response code unchanged: -2 in, -2 out.
        RxEventBus.getInstance().getObservable(WXPayEvent.class).subscribe(event -> delivered.add(event.errCode));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        // onResp both posts the code and finishes the entry screen.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals("[-2]", delivered.toString());
    }

    @Test
    public void resultScreenShowsStateAndTellsTheCallerOnBack() {
        caller();
        provider().pay(PayWay.ALI_PAY, payModel("{amount:'10',orderInfo:'x'}"), true, payCallback);
        BussActivity result = openNext();
        PayResultFragment page = (PayResultFragment) page(result);
        // The state icon is the failure drawable. Robolectric's shadow reports which resource id
        // created it.
        assertEquals(R.drawable.icon_pay_fail, shadowOf(((android.widget.ImageView) page.getView().findViewById(R.id.ivSate)).getDrawable()).getCreatedFromResId());
        // Back on the result screen reports the outcome, as Done does.
        result.onBackPressed();
        assertEquals("[paid false]", told.toString());
    }

    @Test
    public void resultWithoutStateIsNotASuccess() {
        caller();
        // Opens the result route directly with no extras. With no state given, the screen shows
        // failure.
        com.ixrivan.moblie.router.FunctionRouter.getInstance().build(IPayProvider.PAY_RESULT).navigation();
        assertEquals("支付失败", text(page(openNext()).getView(), R.id.tvState));
    }

    @Test
    public void oneWeChatPlatformSharesAtOnceAndTwoOpenTheChoice() {
        Activity activity = caller();
        ShareBean bean = new ShareBean(activity);
        bean.setShareType(SharePlatformConst.TYPE_WEBPAGE);
        bean.setTitle("示例");
        bean.setUrl(server.url());
        bean.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // With one platform, ShareAction goes straight to it and shows no choice popup. WeChat is
        // absent, hence the install toast.
        new ShareAction().action(new int[]{SharePlatformConst.WX}, bean, activity, null, activity.getWindow().getDecorView());
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // A platform without a share instance is not installed, and has no hint to show.
        ShadowToast.reset();
        new ShareAction().action(new int[]{SharePlatformConst.QQ}, bean, activity, null, activity.getWindow().getDecorView());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Two platforms open a SharePopupWindow, which the test reads back as the latest popup
        // window Robolectric recorded.
        new ShareAction().action(new int[]{SharePlatformConst.WX, SharePlatformConst.WX_TIMELINE}, bean, activity, null, activity.getWindow().getDecorView());
        SharePopupWindow choice = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        ShadowToast.reset();
        ((ViewGroup) choice.getContentView()).getChildAt(1).performClick();
        // Tapping child 1 of the popup's content view dismisses the popup and starts a WeChat
        // share, which again ends in the install hint.
        assertFalse(choice.isShowing());
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionComparisonNeedsAHigherSegment() {
        // Segments are compared left to right. "6.5.6" beats "6.5.5" at the third segment and
        // "7.0" beats it at the first. Equal versions are not higher, and "6.5" is not higher than
        // "6.5.5".
        assertTrue(ShareAction.isHigherVersion("6.5.6", "6.5.5"));
        assertTrue(ShareAction.isHigherVersion("7.0", "6.5.5"));
        assertFalse(ShareAction.isHigherVersion("6.5.5", "6.5.5"));
        assertFalse(ShareAction.isHigherVersion("6.5", "6.5.5"));
    }
}
