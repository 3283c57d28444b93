/*
 * Provider contract whose single method receives a target path and the postcard being routed.
 */
package com.ixrivan.moblie.router.interceptor.switch2;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivan.moblie.router.provider.IBaseProvider;

public interface ISwitch extends IBaseProvider {

    void switchPath(String targetPath, Postcard postcard);
}
