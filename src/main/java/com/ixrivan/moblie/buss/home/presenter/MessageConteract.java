/*
 * Declares the message screen contract: getMessage on the presenter answers through
 * onMessageSuccess on the view.
 */
package com.ixrivan.moblie.buss.home.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.home.model.MessageModel;

import java.util.List;

public class MessageConteract {
    public interface View extends IBasicView{
        void onMessageSuccess(List<MessageModel> messages);
    }

    public interface Presenter extends IBasicPresenter{
        void getMessage();
    }
}
