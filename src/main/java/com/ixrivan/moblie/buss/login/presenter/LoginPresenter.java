/*
 * Drives the login screen: each action calls the login API, runs on the schedulers from
 * SchedulersCompat, is tied to the presenter's lifecycle, and reports its outcome to the view.
 * Successful logins save the token under KEY_TOKEN and update UserManager. They then tell the
 * routed ILoginProvider, so queued login requests are answered before the view is told. getCode
 * pairs an SMS request with a local countdown, and the two share the stopCountDown flag so that a
 * failed request ends the countdown early.
 */
package com.ixrivan.moblie.buss.login.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.model.User;
import com.ixrivan.moblie.buss.login.model.WechatAuthModel;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.LoginAPI;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.Logs;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends RxPresenter implements LoginContact.Presenter {

    private LoginContact.View view;

    private LoginAPI loginAPI;
    private static final String TAG="LoginPresenter";

    /**
     * Set true by requestIdentify when the SMS request fails; the countdown in getCode checks it
     * on every tick, and each getCode call resets it to false.
     */
    private boolean stopCountDown=false;

    /**
     * Number of one-second ticks in a countdown, so it shows 119 down to 0.
     */
    private static final int COUNT_DOWN_TIME=120;

    public LoginPresenter(LoginContact.View view) {
        this.view = view;

        loginAPI= Services.createLoginService();
    }

    @Override
    public void login(String userName, String password,String captcha) {
        // Only the phone number is checked here; captcha and password go to the server as given,
        // even when empty.
        if (StringUtil.isEmpty(userName)){
            SToast.showToast("请输入登录手机号");
            return;
        }
        // A TreeMap keeps the parameters ordered by key; invite_uid is always sent as an empty
        // string.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phone",userName);
        params.put("captcha",captcha);
        params.put("password",password);
        params.put("invite_uid", "");
        // flatMap chains the profile fetch after login, and the token, user and login flag are
        // saved inside it. The session therefore stays stored even when the profile request then
        // fails and onError runs.
        loginAPI.login(params).flatMap(new Function<User, ObservableSource<PersonInfoModel>>() {
            @Override
            public ObservableSource<PersonInfoModel> apply(User user) throws Exception {
                SPUtil.putString("KEY_TOKEN",user.getToken());
                UserManager.getInstance().setUser(user);
                UserManager.getInstance().setLogin(true);
                //获取个人信息
                return loginAPI.getPersonInfo(new EmptyParams());
            }
        }).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<PersonInfoModel>() {
                    @Override
                    protected void onSuccess(PersonInfoModel user) {
                        UserManager.getInstance().setPersonInfoModel(user);
                        // Notifying the provider first answers any callbacks queued by
                        // requestLogin before the view reacts to the success.
                        ILoginProvider loginProvide= MyRouter.getInstance().navigation(ILoginProvider.class);
                        if (loginProvide!=null){
                            loginProvide.onLoginSuccess();
                        }
                        // closeLoading follows onLoginSuccess, so the view learns of the success
                        // before its loading state is cleared.
                        view.onLoginSuccess();
                        view.closeLoading();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();

                    }
                });

    }

    @Override
    public void wechatLogin(String code) {
        loginAPI.wechatLogin(code).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<WechatAuthModel>() {
                    @Override
                    protected void onSuccess(WechatAuthModel result) {
                        // When is_bind_phone is "0", no session is stored and the view receives
                        // the openid, which bindPhone later takes.
                        if ("0".equals(result.getIs_bind_phone())){
                            view.gotoBindPhone(result.getOpenid());
                        }else {
                            SPUtil.putString("KEY_TOKEN", result.getLogin_info().getToken());

                            // Unlike password login, the User is built from login_info and carries
                            // only the token and uid.
                            User user = new User();
                            user.setToken(result.getLogin_info().getToken());
                            user.setUid(result.getLogin_info().getUid());
                            UserManager.getInstance().setUser(user);
                            UserManager.getInstance().setLogin(true);
                            // The profile request goes after the session is stored, so it carries
                            // the token; the profile may arrive after onLoginSuccess.
                            getPersonInfo();
                            ILoginProvider loginProvide= MyRouter.getInstance().navigation(ILoginProvider.class);
                            if (loginProvide!=null){
                                loginProvide.onLoginSuccess();
                            }
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }

    @Override
    public void getCode(String phone,String type) {

        // Reset before each request so that a failure from an earlier call does not stop the new
        // countdown at once.
        stopCountDown=false;

        requestIdentify(phone,type);

        // interval starts at 0 and take(120) keeps ticks 0 through 119. Each tick n becomes the
        // remaining seconds 120 - n - 1 plus a fixed suffix, so tick 0 shows 119 and tick 119
        // shows 0, after which onComplete fires. takeUntil with a predicate emits the current text
        // and then completes once stopCountDown is true, so after a failed SMS request one more
        // tick is shown before the countdown ends.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME)// 设置总共发送的次数
                .flatMap((Function<Long, ObservableSource<String>>) aLong ->
                        Observable.just((COUNT_DOWN_TIME - aLong - 1) + "s后重新获取"))
                .takeUntil((Predicate<String>) aBoolean -> stopCountDown)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {

                        Logs.i(TAG,"xwg onNext = "+s);

                        view.countdownNext(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logs.i(TAG,"xwg onComplete");
                        // Reached when all ticks are spent or when stopCountDown ends the stream
                        // early.
                        view.countdownComplete();
                    }
                });
    }

    @Override
    public void bindPhone(String openId, String phoneNum, String code) {
        // Same flow as login: the bind call returns the User, whose token and login state are
        // stored before the profile fetch.
        loginAPI.wechatBindPhone(openId, phoneNum,code)
                .flatMap(new Function<User, ObservableSource<PersonInfoModel>>() {
                    @Override
                    public ObservableSource<PersonInfoModel> apply(User user) throws Exception {
                        SPUtil.putString("KEY_TOKEN",user.getToken());
                        UserManager.getInstance().setUser(user);
                        UserManager.getInstance().setLogin(true);
                        //获取个人信息
                        return loginAPI.getPersonInfo(new EmptyParams());
                    }
                }).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<PersonInfoModel>() {
                    @Override
                    protected void onSuccess(PersonInfoModel user) {
                        UserManager.getInstance().setPersonInfoModel(user);
                        ILoginProvider loginProvide= MyRouter.getInstance().navigation(ILoginProvider.class);
                        if (loginProvide!=null){
                            loginProvide.onLoginSuccess();
                        }
                        view.onLoginSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void signUp(String phone, String captcha, String password, String confirmPassword) {
        // A successful sign-up only tells the view; no token is stored and the user is not logged
        // in.
        loginAPI.signUp(phone, captcha, password, confirmPassword)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> user) {
                view.registerSuccess();
            }

            @Override
            protected void onError(ResultException exception) {
                view.closeLoading();
            }
        });
    }

    @Override
    public void forgetPassword(String phone, String captcha, String password) {
        // Resetting the password leaves UserManager untouched; only the view is notified.
        loginAPI.forgetPassword(phone, captcha, password)
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> result) {
                        view.resetPasswordSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    /**
     * Sends the SMS code request that getCode starts alongside its countdown; its result is
     * reported only by toasts.
     */
    private void requestIdentify(String phone,String type)
    {
        loginAPI.sms(phone,type)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent())
                .subscribe(new BaseObserver<List<String>>()
                {
                    @Override
                    protected void onSuccess(List<String> result)
                    {
                        SToast.showToast("发送成功");
                    }
                    @Override
                    protected void onError(ResultException exception)
                    {
                        // Stops the running countdown, which ends on its next tick.
                        stopCountDown=true;
                        SToast.showToast(exception.getMessage());
                    }
                });
    }

    /**
     * 获取个人信息
     */
    public void getPersonInfo()
    {
        loginAPI.getPersonInfo(new EmptyParams()).compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<PersonInfoModel>() {
            @Override
            protected void onSuccess(PersonInfoModel result) {
                // Replaces the stored profile; on error the previous profile, possibly none, stays
                // in place.
                UserManager.getInstance().setPersonInfoModel(result);
            }

            @Override
            protected void onError(ResultException exception) {
            }
        });
    }
}
