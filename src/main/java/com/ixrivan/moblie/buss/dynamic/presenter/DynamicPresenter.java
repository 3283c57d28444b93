/*
 * Sends the feed's three requests through FarmApi and hands each result back to the view it was
 * built with. Every call runs on the IO schedulers and is bound until the presenter's DESTROY
 * lifecycle event. Only list loading reports failure to the view, so the caller can stop its
 * refresh state; comment and delete failures leave the screen as it was. The view is fixed at
 * construction and is the sole receiver of all callbacks.
 */
package com.ixrivan.moblie.buss.dynamic.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.FarmApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.utils.SToast;

import java.util.List;

/**
 * 类简述 动态
 */
public class DynamicPresenter extends RxPresenter implements DynamicContract.Presenter {


    private DynamicContract.View view;
    private FarmApi farmApi;

    public DynamicPresenter(DynamicContract.View view) {
        this.view = view;
        this.farmApi = Services.createAPI(FarmApi.class);

    }

    @Override
    public void getDynamicList(int currentPage,String farm_id) {
        // On success the whole page model goes to the view, which decides whether to replace or
        // append by its current page.
        farmApi.dynamicList(currentPage, farm_id).compose(SchedulersCompat.applyIoSchedulers())
                .compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<DynamicModel>() {
                    @Override
                    protected void onSuccess(DynamicModel result) {
                        view.onDynamicList(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        // closeLoading runs before onDynamicFaile, so the loading state is cleared
                        // even if the view's failure handler does nothing else.
                        view.closeLoading();
                        view.onDynamicFaile();
                    }
                });
    }

    @Override
    public void comment(String content_text, String dynamic_id,String comment_id) {
        // comment_id is empty for a comment on the post itself and holds the replied-to comment's
        // id for a reply, as DynamicView passes it.
        farmApi.dynamicComment(content_text,dynamic_id,comment_id).compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> result) {
                        view.commentSuccess();
                    }

                    // BaseObserver has already shown the failure as a toast; the popup is not
                    // reopened.
                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }

    @Override
    public void dynamicDelete(String dynamic_id, int position) {
        farmApi.dynamicDelete(dynamic_id).compose(this.bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        SToast.showToast("删除成功");
                        // position is passed through as tapped; DynamicView finds the row by the
                        // id it stored instead of trusting this index.
                        view.dynamicDeleteSuccess(position);
                    }

                    // BaseObserver has already shown the failure as a toast; the row stays.
                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }
}
