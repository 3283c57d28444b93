/*
 * Acts as the routed login provider: a caller asking for login is either answered at once or
 * queued while the login screen opens. Queued callbacks sit in a static list that every instance
 * shares. onLoginSuccess or onCancelLogin fires the callbacks still reachable and then empties the
 * list.
 */
package com.ixrivan.moblie.buss.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/loginservice")
public class LoginServiceImpl implements ILoginProvider {

    /**
     * Soft references let the runtime drop a waiting callback under memory pressure; a dropped one
     * is skipped when the list is drained.
     */
    private static List<SoftReference<ILoginProvider.LoginRequestCallback>> referenceList=new ArrayList<>();


    public LoginServiceImpl(){

    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void requestLogin(LoginRequestCallback callBack) {
        if (UserManager.getInstance().isLogin()){
            if (callBack!=null) {
                callBack.onCallback(true);
            }
        }else {
            // A null callback is queued too; its reference yields null later and is skipped.
            referenceList.add(new SoftReference<>(callBack));
            FunctionRouter.getInstance().build("/login/authLogin").greenChanel().navigation();
        }
    }

    @Override
    public void onCancelLogin() {
        for (SoftReference<LoginRequestCallback> softReference : referenceList) {
            LoginRequestCallback callback = softReference.get();
            if (callback != null) {
                callback.onCancel();
            }
        }
        referenceList.clear();
    }

    @Override
    public void onLoginSuccess(){
        for (SoftReference<LoginRequestCallback> softReference : referenceList) {
            LoginRequestCallback callback = softReference.get();
            if (callback != null) {
                callback.onCallback(true);
            }
        }
        referenceList.clear();
    }

}
