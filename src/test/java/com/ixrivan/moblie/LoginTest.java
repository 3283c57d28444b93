/*
 * Runs the app's login flows against the accounts on the test server: password, SMS code,
 * registration, password reset, WeChat binding, login-gated routes, backing out, and token expiry.
 * Most tests call openLogin, which asks the login provider for a login through MyRouter with a
 * callback that records the outcome in loginResult, then keeps the opened container in host.
 * page() returns that host's current fragment, which changes as the flow moves between the login,
 * register, reset and bind screens. SMS codes are read back from server.accounts, and the code
 * countdown is driven by the test clock.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.ui.LoginFragment;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.LoginAPI;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.wxapi.WXEntryActivity;
import com.ixrivan.moblie.wxapi.wechat.BocWXAuthEvent;
import com.ixrivan.moblie.wxapi.wechat.model.BocWXAuthModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class LoginTest extends AppTestBase {
    /**
     * One-slot holder that the anonymous callback can write to: null until the callback runs, true
     * after a login, false after a cancel.
     */
    private final Boolean[] loginResult = new Boolean[1];

    /**
     * Container opened for the login, set by openLogin or by a gated route; tests assert it
     * finishes once login ends.
     */
    private BussActivity host;

    /**
     * The request starts the login container, which openNext opens; the returned view is the login
     * fragment's root, ready for type and tap.
     */
    private View openLogin() {
        MyRouter.getInstance().navigation(ILoginProvider.class).requestLogin(new ILoginProvider.LoginRequestCallback() {
            @Override
            public void onCallback(boolean isLogin) {
                loginResult[0] = isLogin;
            }

            @Override
            public void onCancel() {
                loginResult[0] = false;
            }
        });
        host = openNext();
        return page().getView();
    }

    /**
     * Looked up on each call, since the register, reset and bind screens replace the fragment
     * inside the same host.
     */
    private Fragment page() {
        return page(host);
    }

    @Test
    public void passwordLoginShowsServerErrorThenLogsIn() {
        server.accounts.add("13800000001", "secret1");
        View login = openLogin();
        type(login, R.id.etUserName, "13800000001");
        type(login, R.id.etPassword, "wrong");
        tap(login, R.id.tvLogin);
        // A wrong password shows the server's error toast and leaves the user logged out.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());

        type(login, R.id.etPassword, "secret1");
        tap(login, R.id.tvLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Success reports true to the caller, stores a non-empty token under KEY_TOKEN, loads the
        // profile and closes the login screen.
        assertTrue(loginResult[0]);
        assertFalse(SPUtil.getString("KEY_TOKEN", "").isEmpty());
        assertEquals("用户0001", UserManager.getInstance().getPersonInfoModel().getNickname());
        assertTrue(host.isFinishing());
    }

    @Test
    public void smsCodeCountsDownThenLogsInByCode() {
        View login = openLogin();
        // Switches the form to the SMS-code mode before the phone is typed.
        tap(login, R.id.tvQkLogin);
        type(login, R.id.etUserName, "13800000002");
        tap(login, R.id.tvCode);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Fires the countdown's first tick, which is due at once, so the button reads 119 seconds
        // left and is disabled.
        clock.triggerActions();
        idle();
        TextView code = login.findViewById(R.id.tvCode);
        assertEquals("119s后重新获取", code.getText().toString());
        assertFalse(code.isEnabled());
        // After 119 more seconds the countdown ends and the button is enabled again.
        clock.advanceTimeBy(119, TimeUnit.SECONDS);
        idle();
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isEnabled());

        // The code the server sent to this phone.
        type(login, R.id.etCaptcha, server.accounts.smsCode("13800000002"));
        tap(login, R.id.tvLogin);
        assertTrue(loginResult[0]);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void registerThenLogInWithTheNewPassword() {
        openLogin();
        ((com.ixrivan.moblie.base.baseapp.support.SupportFragment) page()).startFragment(new com.ixrivan.moblie.buss.login.ui.RegisterFragment());
        idle();
        View register = page().getView();
        // Submitting with no phone is refused with a toast.
        tap(register, R.id.tvSure);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPhone, "13800000003");
        tap(register, R.id.tvCode);
        type(register, R.id.etCaptcha, server.accounts.smsCode("13800000003"));
        type(register, R.id.etPassword, "newpass");
        type(register, R.id.etConfirmPassword, "newpass");
        tap(register, R.id.tvSure);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        // After registering, the host shows the login fragment again, where the new password
        // works.
        View login = page().getView();
        type(login, R.id.etUserName, "13800000003");
        type(login, R.id.etPassword, "newpass");
        tap(login, R.id.tvLogin);
        assertTrue(loginResult[0]);
    }

    @Test
    public void forgotPasswordResetsSoOnlyTheNewOneWorks() {
        server.accounts.add("13800000004", "oldpass");
        tap(openLogin(), R.id.tvForgetPassword);
        // The reset screen replaces login in the same host.
        View reset = page().getView();
        type(reset, R.id.etPhone, "13800000004");
        tap(reset, R.id.tvCode);
        type(reset, R.id.etCaptcha, server.accounts.smsCode("13800000004"));
        type(reset, R.id.etPassword, "newpass");
        tap(reset, R.id.tvSure);

        // Back on login, the old password is rejected and only the new one logs in.
        View login = page().getView();
        type(login, R.id.etUserName, "13800000004");
        type(login, R.id.etPassword, "oldpass");
        tap(login, R.id.tvLogin);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPassword, "newpass");
        tap(login, R.id.tvLogin);
        assertTrue(loginResult[0]);
    }

    @Test
    public void wechatAuthOfAnUnboundAccountBindsAPhoneAndLaterLogsInDirectly() {
        openLogin();
        // WeChat isn't here: its auth response reaches WXEntryActivity as WeChat delivers it.
        List<BocWXAuthModel> auth = new ArrayList<>();
        // Subscribes before the response is delivered, so the event WXEntryActivity posts is
        // caught into auth.
        RxEventBus.getInstance().getObservable(BocWXAuthEvent.class).subscribe(event -> auth.add(event.getAuthModel()));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        // WXEntryActivity's onResp receives a response with only its code set and turns it into
        // the auth event.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("wxcode1", auth.get(0).getCode());
        // The login screen's WeChat listener hands the code on.
        ((LoginFragment) page()).getPresenter().wechatLogin(auth.get(0).getCode());
        idle();
        // An unbound WeChat account leads to a bind screen asking for a phone and its SMS code.
        View bind = page().getView();
        type(bind, R.id.etUserName, "13800000005");
        tap(bind, R.id.tvCode);
        // On the bind screen the etPassword field takes the SMS code.
        type(bind, R.id.etPassword, server.accounts.smsCode("13800000005"));
        tap(bind, R.id.tvLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(host.isFinishing());

        // Logged out, the bound account logs in by WeChat alone and keeps its session and profile.
        UserManager.getInstance().setLogin(false);
        openLogin();
        ((LoginFragment) page()).getPresenter().wechatLogin("wxcode1");
        idle();
        assertTrue(UserManager.getInstance().isLogin());
        assertFalse(SPUtil.getString("KEY_TOKEN", "").isEmpty());
        assertEquals("13800000005", UserManager.getInstance().getPersonInfoModel().getPhone());
    }

    @Test
    public void aGatedRouteAsksForLoginAndThenOpens() {
        server.accounts.add("13800000006", "secret6");
        // /mine/balance needs a login, so navigating there while logged out opens the login host
        // first.
        com.ixrivan.moblie.router.FunctionRouter.getInstance().build("/mine/balance").navigation();
        host = openNext();
        View login = page().getView();
        type(login, R.id.etUserName, "13800000006");
        type(login, R.id.etPassword, "secret6");
        tap(login, R.id.tvLogin);
        // Once logged in, the router goes on to the original target, which the next started intent
        // names.
        assertEquals("/mine/balance", nextStartedIntent().getStringExtra("targetPath"));
    }

    @Test
    public void backFromLoginCancelsTheWaitingCaller() {
        openLogin();
        // Back reports a cancel, which sets loginResult to false, and closes the host.
        host.onBackPressed();
        idle();
        assertFalse(loginResult[0]);
        assertTrue(host.isFinishing());
    }

    @Test
    public void storedTokenRestoresSessionAndExpiredTokenLogsOut() {
        SPUtil.putString("KEY_TOKEN", "stale-token");
        // A stored token on its own makes isLogin true.
        assertTrue(UserManager.getInstance().isLogin());
        // The server rejects the stale token, and the observer's own handling logs the user out
        // although this caller's onError does nothing.
        Services.createAPI(LoginAPI.class).getPersonInfo(new EmptyParams())
                .subscribe(new BaseObserver<PersonInfoModel>() {
                    @Override
                    protected void onSuccess(PersonInfoModel result) {
                    }

                    @Override
                    protected void onError(ResultException exception) {
                    }
                });
        assertFalse(UserManager.getInstance().isLogin());
        // The default x tells a missing key apart from a stored one: the token is kept as an empty
        // value, not removed.
        assertEquals("", SPUtil.getString("KEY_TOKEN", "x"));
        // Expiry logs out without a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Retrofit interface for a POST path the test server does not serve, so calls through it get
     * an HTTP error.
     */
    interface Missing {
        @retrofit2.http.POST("api/nothing")
        io.reactivex.Observable<Object> nothing(@retrofit2.http.Body EmptyParams params);
    }

    @Test
    public void anUnknownAddressIsANetworkErrorWithItsCode() {
        // Holder the anonymous observer can write the error code into.
        String[] code = new String[1];
        Services.createAPI(Missing.class).nothing(new EmptyParams()).subscribe(new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
            }

            @Override
            protected void onError(ResultException exception) {
                code[0] = exception.getErrorCode();
            }
        });
        idle();
        // The 404 reaches onError as the code "404", and the network error toast is shown.
        assertEquals("404", code[0]);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
