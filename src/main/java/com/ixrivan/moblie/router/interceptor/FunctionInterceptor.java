/*
 * Interceptor with priority 20 that logs the postcard and looks up its function code. It prefers
 * the TARGET_PATH extra over the postcard's own path. Whether or not a code is found, navigation
 * continues.
 */
package com.ixrivan.moblie.router.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ixrivan.moblie.router.ModuleConstant;
import com.ixrivan.moblie.router.utils.FunctionConfig;
import com.ixrivan.moblie.utils.Logs;

/**
 * 菜单拦截器
 */
@Interceptor(name = "功能拦截器，（菜单登录和菜单点击）", priority = 20)
public class FunctionInterceptor implements IInterceptor {
  @Override
  public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
    Logs.d("router", "----FunctionInterceptor-----" + postcard);
    String funcCode = getFuncCode(postcard);
    if (funcCode != null) {
        interceptorCallback.onContinue(postcard);
    } else {
      interceptorCallback.onContinue(postcard);
    }
  }

  @Override
  public void init(Context context) {

  }

  private String getFuncCode(Postcard postcard) {
    Bundle bundle = postcard.getExtras();
    String targetPath = bundle.getString(ModuleConstant.TARGET_PATH);
    // 跳转目标值
    String postcardPath = postcard.getPath();

    return getCodeByPathsOrder(targetPath, postcardPath);
  }

  /**
   * Only the first non-empty path is looked up; a null code from it does not fall through to the
   * next path. For example, a null targetPath and a postcardPath of /a/b gives getCode("/a/b").
   * When every path is empty, the result is null.
   */
  private String getCodeByPathsOrder(String... paths) {
    for (String path : paths) {
      if (!TextUtils.isEmpty(path)) {
        return FunctionConfig.instance().getCode(path);
      }
    }
    return null;
  }
}
