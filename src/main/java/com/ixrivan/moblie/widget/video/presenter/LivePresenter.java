/*
 * Turns view requests into API calls through a service interface created once in the constructor.
 * Each call goes through the shared scheduler transformer and is bound to end at the DESTROY
 * lifecycle event. Results come back on the view, which is held from construction.
 */
package com.ixrivan.moblie.widget.video.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.FarmApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.widget.video.modle.LiveModle;

public class LivePresenter extends RxPresenter implements LiveContract.Presenter {
    private LiveContract.View view;
    private FarmApi farmApi;

    /**
     * Keeps the view for callbacks and builds the API proxy once; both requests below reuse it.
     */
    public LivePresenter(LiveContract.View LiveView) {
        view = LiveView;
        farmApi = Services.createAPI(FarmApi.class);
    }

    @Override
    public void liveCommentList(String product_id) {
        // Fetches comments off the main thread; on failure the view only closes its loading.
        farmApi.liveCommentList(product_id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<LiveModle>() {
                    @Override
                    protected void onSuccess(LiveModle result) {
                        // The only success callback the contract defines; the model is passed
                        // through unchanged.
                        view.getLiveCommentSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void liveComment(String comment_text, String product_id) {
        // Same scheduling and DESTROY binding as the list request; the comment text and the
        // product id are passed to the API in that order.
        farmApi.liveComment(comment_text,product_id)
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {

                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }
}
