/*
 * Contract for one share backend: ShareAction checks isInstalled, then calls the share method
 * chosen by the bean's type.
 */
package com.ixrivan.moblie.utils.share.instance;

import com.ixrivan.moblie.utils.share.bean.ShareBean;

public interface ShareInstance {


    boolean isInstalled();

    void shareText(int platform, ShareBean shareBean);

    void shareImage(int platform, ShareBean shareBean);

    void shareWebPage(int platform, ShareBean shareBean);

    void shareMiniProgram(int platform, ShareBean shareBean);
}
