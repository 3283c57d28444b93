/*
 * ARouter interceptor with priority 10, the lowest number of the three here. It copies each query
 * parameter of a URI-based route into the postcard's string extras, skipping the reserved keys. It
 * then sets the timeout and continues the chain.
 */
package com.ixrivan.moblie.router.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ixrivan.moblie.router.ModuleConstant;
import com.ixrivan.moblie.utils.Logs;

import java.util.Set;

@Interceptor(name = "第一拦截器", priority = 10)
public class FirstInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
        Uri uri = postcard.getUri();
        if (uri != null) {
            Set<String> set = uri.getQueryParameterNames();
            if (set != null && set.size() > 0) {
                for (String key : set) {
                    // These keys are skipped so that URI values never overwrite the two extras
                    // that LoginInterceptor and FunctionInterceptor read.
                    if (ModuleConstant.EXTRA.equals(key) || ModuleConstant.TARGET_PATH.equals(key)) {
                        continue;
                    }
                    postcard.withString(key, uri.getQueryParameter(key));
                }
            }
        }
        Logs.d("router", "----第一拦截器----" + postcard);
        // 12 * 60 * 60 = 43200 seconds, which is 12 hours.
        postcard.setTimeout(12 * 60 * 60);
        interceptorCallback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
