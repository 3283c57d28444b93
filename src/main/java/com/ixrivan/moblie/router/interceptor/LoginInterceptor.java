/*
 * Interceptor with priority 40 that lets logged-in users through. Otherwise it works out the
 * route's login type. The type comes from the route extra of the real target when TARGET_PATH is
 * set, or else of the postcard itself. A non-negative _extra_ string can override it. Type 0, and
 * any negative type, continues at once. Any other type asks ILoginProvider for a login on the main
 * thread, and the chain continues or is interrupted by the result.
 */
package com.ixrivan.moblie.router.interceptor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.router.ModuleConstant;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.StringUtil;

/**
 * 登陆拦截器
 */
@Interceptor(name = "登录拦截器", priority = 40)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(final Postcard postcard, final InterceptorCallback interceptorCallback) {
        if (UserManager.getInstance().isLogin()) {
            interceptorCallback.onContinue(postcard);
        } else {
            // -1 means not yet known and is clamped to 0 (no login) further down.
            int loginType = -1;
            String targetPath = postcard.getExtras().getString(ModuleConstant.TARGET_PATH);
            if (!StringUtil.isEmptyOrNull(targetPath)) {
                Postcard targetPostcard = MyRouter.getInstance().build(targetPath);
                try {
                    // Resolving the route fills in its extra int from the route metadata. If no
                    // route is found, loginType stays -1.
                    LogisticsCenter.completion(targetPostcard);
                    loginType = targetPostcard.getExtra();
                } catch (NoRouteFoundException e) {

                }
            } else {
                loginType = postcard.getExtra();
            }

            // For example, _extra_ = "2" makes the type 2, replacing the route's value. "abc"
            // fails to parse and becomes -1, so the route's value stays.
            String loginByBossExtra = postcard.getExtras().getString(ModuleConstant.EXTRA, "-1");

            int loginByBoss = -1;

            try {
                loginByBoss = Integer.parseInt(loginByBossExtra);
            } catch (NumberFormatException e) {
                loginByBoss = -1;
            }

            if (loginByBoss >= 0) {
                loginType = loginByBoss;
            }

            if (loginType < 0) {
                loginType = 0;
            }
            if (loginType == 0) { // 0 无需登录
                interceptorCallback.onContinue(postcard);
            } else { // 需要登录
                // The login request is posted to the main thread, ahead of other queued messages.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        ILoginProvider loginService = MyRouter.getInstance().navigation(ILoginProvider.class);
                        if (loginService == null) {
                            // Without a login provider the chain is interrupted, and navigation
                            // does not proceed.
                            interceptorCallback.onInterrupt(new Exception("login error"));
                        } else {
                            loginService.requestLogin(new ILoginProvider.LoginRequestCallback() {
                                @Override
                                public void onCancel() {
                                    // Cancelling the login stops the navigation, the same as a
                                    // failed login.
                                    interceptorCallback.onInterrupt(new Exception("取消登录"));
                                }

                                @Override
                                public void onCallback(boolean result) {
                                    if (result) {
                                        interceptorCallback.onContinue(postcard);
                                    } else {
                                        interceptorCallback.onInterrupt(new Exception("登录失败"));
                                    }
                                }
                            });
                        }

                    }
                });
            }
        }
    }

    @Override
    public void init(Context context) {

    }
}
