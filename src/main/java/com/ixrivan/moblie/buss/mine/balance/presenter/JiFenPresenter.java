/*
 * Loads the user's points data for a JiFenContract view. queryJiFen sends an empty request to
 * MineApi.integral and ties the subscription to the DESTROY lifecycle event. It applies the
 * scheduler transformer from SchedulersCompat, then passes the whole JiFenModel on to
 * onJiFenSuccess.
 */
package com.ixrivan.moblie.buss.mine.balance.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.mine.balance.model.JiFenModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

public class JiFenPresenter extends RxPresenter implements JiFenContract.Presenter {

    private JiFenContract.View view;

    private MineApi mineApi;

    public JiFenPresenter(JiFenContract.View view) {
        this.view = view;

        // The API instance is created once and shared by every query this presenter makes.
        mineApi = Services.createAPI(MineApi.class);
    }

    @Override
    public void queryJiFen() {

        // The points endpoint takes no parameters, so an empty parameter object is sent.
        EmptyParams emptyParams = new EmptyParams();
        mineApi.integral(emptyParams)
                .compose(this.<JiFenModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<JiFenModel>applyIoSchedulers())
                .subscribe(new BaseObserver<JiFenModel>() {
                    @Override
                    protected void onSuccess(JiFenModel result) {


                        view.onJiFenSuccess(result);

                    }

                    // On error onJiFenSuccess is not called; the loading indicator is closed.
                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
