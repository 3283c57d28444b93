/*
 * Declares the live comment contract: the view gets a loaded comment model back, and the presenter
 * loads a product's comments or posts one comment for that product.
 */
package com.ixrivan.moblie.widget.video.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.widget.video.modle.LiveModle;

public interface LiveContract {

    interface View extends IBasicView {
        void getLiveCommentSuccess(LiveModle liveModle);
    }

    interface Presenter extends IBasicPresenter {
        void liveCommentList(String product_id);

        void liveComment(String comment_text, String product_id);
    }
}
