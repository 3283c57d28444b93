/*
 * Contract for the recommend QR code and recommend record list; the nested interfaces are
 * implicitly public and static, so they are used as RecomendRecordContract.View and
 * RecomendRecordContract.Presenter.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.model.RecommendQrModel;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;

import java.util.List;

public interface RecomendRecordContract {
    interface View extends IBasicView {
        void onQESuccess(RecommendQrModel recommendQrModel);

        void onRecordSucess(List<RecommendRecordModel> recommendRecordModels);

    }

    interface Presenter extends IBasicPresenter {
        void getRecommendQR();

        void getRecommendRecord();
    }
}
