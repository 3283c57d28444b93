/*
 * Loads the pick-record list for one order through AdoptApi.pickLog and hands it to the view.
 * Loading is shown before the request and closed on both success and error. The request is bound
 * to DESTROY and run through the IO scheduler helper.
 */
package com.ixrivan.moblie.buss.adopt.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.AdoptApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class TakeRecordPresenter extends RxPresenter implements TakeRecorContract.Presenter {
    private TakeRecorContract.View view;
    private AdoptApi adoptApi;

    public TakeRecordPresenter(TakeRecorContract.View view) {
        this.view = view;
        adoptApi = Services.createAPI(AdoptApi.class);
    }

    @Override
    public void queryRecord(String orderId) {
        // Loading is shown before subscribing so that either callback can close it.
        view.showLoading();
        adoptApi.pickLog(orderId).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<PickLogModel>>() {
                    @Override
                    protected void onSuccess(List<PickLogModel> result) {
                        view.closeLoading();
                        // The list is passed on unchanged, including when it is empty or null.
                        view.queryRecordSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
