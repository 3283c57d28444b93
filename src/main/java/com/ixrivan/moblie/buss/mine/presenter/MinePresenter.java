/*
 * Loads and edits the user's profile. getPersonInfo fetches it through LoginAPI, stores it in
 * UserManager and only then notifies the view, which lets callers such as WithdrawFragment read
 * the cache inside onPersonInfoSucc. avatar uploads through MineApi and on success chains straight
 * into getPersonInfo, so the cache and view pick up the new profile. updateInformation sends
 * nickname and sex and shows a toast on success.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.buss.mine.model.PhotoModel;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.LoginAPI;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.EmptyParams;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.utils.SToast;

public class MinePresenter extends RxPresenter implements MineContact.Presenter {
    private MineContact.View view;
    /**
     * Profile reads go through LoginAPI, while avatar and nickname/sex writes go through MineApi.
     */
    private LoginAPI loginAPI;
    private MineApi mineApi;

    public MinePresenter(MineContact.View view) {
        this.view = view;
        loginAPI = Services.createAPI(LoginAPI.class);
        mineApi = Services.createAPI(MineApi.class);
    }

    @Override
    public void getPersonInfo() {
        // No showLoading is issued, and the success path never calls closeLoading; only the error
        // path does.
        loginAPI.getPersonInfo(new EmptyParams())
                .compose(SchedulersCompat.<PersonInfoModel>applyIoSchedulers())
                .compose(MinePresenter.this.<PersonInfoModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<PersonInfoModel>() {

                    @Override
                    protected void onSuccess(PersonInfoModel o) {
                        // 先初始化 再回调
                        UserManager.getInstance().setPersonInfoModel(o);
                        // The view is null-checked here but not in updateInformation.
                        if (view != null)
                            view.onPersonInfoSucc(o);
                    }


                    // Failures leave the cached profile unchanged and close the screen's loading.
                    @Override
                    protected void onError(ResultException e) {
                        if (view != null)
                            view.closeLoading();
                    }
                });
    }

    @Override
    public void avatar(String base64Str) {
        // The image is sent as a base64 string with the format fixed to jpg; the returned
        // PhotoModel is not read.
        mineApi.avatar(base64Str, "jpg")
                .compose(MinePresenter.this.<PhotoModel>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<PhotoModel>applyIoSchedulers())
                .subscribe(new BaseObserver<PhotoModel>() {
                    @Override
                    protected void onSuccess(PhotoModel o) {
                        getPersonInfo();
                    }

                    @Override
                    protected void onError(ResultException e) {

                    }
                });
    }

    @Override
    public void updateInformation(String nickname, String sex) {
        // The PersonInfoModel in the response is neither cached in UserManager nor passed on; the
        // view gets back the nickname and sex that were sent.
        mineApi.updateInformation(nickname, sex)
                .compose(MinePresenter.this.bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<PersonInfoModel>applyIoSchedulers())
                .subscribe(new BaseObserver<PersonInfoModel>() {
                    @Override
                    protected void onSuccess(PersonInfoModel o) {
                        SToast.showToast("修改成功");
                        view.updateInformationSuccess(nickname, sex);
                    }

                    @Override
                    protected void onError(ResultException e) {

                    }
                });
    }
}
