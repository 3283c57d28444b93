/*
 * Fetches the recommend QR data and the recommend record list through MineApi, each with an
 * EmptyParams body, and hands the result to the view. Both requests are bound with
 * bindUntilEvent(DESTROY) and the SchedulersCompat IO transformer. Neither calls showLoading, but
 * both call closeLoading on success and on error.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.mine.model.RecommendQrModel;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;

import java.util.List;

public class RecommendRecordPresenter extends RxPresenter implements RecomendRecordContract.Presenter {
    /**
     * Not null-checked; every callback dereferences it directly.
     */
    private RecomendRecordContract.View view;
    private MineApi mineApi;

    public RecommendRecordPresenter(RecomendRecordContract.View view) {
        this.view = view;
        mineApi = Services.createAPI(MineApi.class);
    }

    @Override
    public void getRecommendQR() {
        // The QR model goes to onQESuccess unchanged; its three URL fields are not checked for
        // null or empty.
        mineApi.recommendQR(new EmptyParams())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<RecommendQrModel>applyIoSchedulers())
                .subscribe(new BaseObserver<RecommendQrModel>() {
                    @Override
                    protected void onSuccess(RecommendQrModel recommendQrModel) {
                        view.closeLoading();
                        view.onQESuccess(recommendQrModel);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void getRecommendRecord() {
        // The explicit type witnesses on bindUntilEvent and applyIoSchedulers pin the stream type
        // to List<RecommendRecordModel> for the BaseObserver below.
        mineApi.recommendLog(new EmptyParams())
                .compose(RecommendRecordPresenter.this.<List<RecommendRecordModel>>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<List<RecommendRecordModel>>applyIoSchedulers())
                .subscribe(new BaseObserver<List<RecommendRecordModel>>() {
                    @Override
                    protected void onSuccess(List<RecommendRecordModel> recommendRecordModels) {
                        view.closeLoading();
                        view.onRecordSucess(recommendRecordModels);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // Errors only close the loading; onRecordSucess is not called on failure.
                        view.closeLoading();
                    }
                });
    }
}
