/*
 * Fetches the message list through HomeApi for a MessageConteract.View. It shows the view's
 * loading indicator before the request and closes it when the request ends either way. The request
 * runs on SchedulersCompat's schedulers and is bound to the DESTROY event.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.HomeApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class MessagePresenter extends RxPresenter implements MessageConteract.Presenter {
    private MessageConteract.View view;
    private HomeApi homeApi;
    public MessagePresenter(MessageConteract.View view){
        this.view = view;
        this.homeApi = Services.createAPI(HomeApi.class);
    }

    @Override
    public void getMessage() {
        // Shown before subscribing so it covers the whole request; both observer paths close it
        // again.
        view.showLoading();
        homeApi.getMessageList(new EmptyParams()).compose(SchedulersCompat.<List<MessageModel>>applyIoSchedulers())
                .compose(this.<List<MessageModel>>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<List<MessageModel>>() {
                    @Override
                    protected void onSuccess(List<MessageModel> result) {
                        // Loading is closed before the list is delivered, so the view gets the
                        // data with the indicator already gone.
                        view.closeLoading();
                        view.onMessageSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }
}
