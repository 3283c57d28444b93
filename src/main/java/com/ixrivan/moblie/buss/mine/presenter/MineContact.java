/*
 * Pairs profile callbacks with the fetch, avatar upload and nickname/sex update requests;
 * MinePresenter passes updateInformationSuccess the values it sent, not server data.
 */
package com.ixrivan.moblie.buss.mine.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;

public class MineContact {
    public interface View extends IBasicView {
        void onPersonInfoSucc(PersonInfoModel personInfoModel);

        void updateInformationSuccess(String nickname, String sex);
    }

    public interface Presenter extends IBasicPresenter {
        void getPersonInfo();

        void avatar(String base64Str);

        void updateInformation(String nickname, String sex);
    }
}
