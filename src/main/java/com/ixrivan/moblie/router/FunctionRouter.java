/*
 * Fluent builder around an ARouter Postcard. A path, given directly or looked up from a function
 * code through FunctionConfig, becomes a postcard, and optional extras and a green-channel flag
 * are added to it. navigation then runs dispatch. dispatch resolves the route. When the route type
 * is not ACTIVITY, dispatch sends the call to a group index page instead, carrying the original
 * extras and the real path under TARGET_PATH. getInstance returns a new builder on every call, so
 * each navigation has its own state.
 */
package com.ixrivan.moblie.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.ixrivan.moblie.router.utils.FunctionConfig;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.router.utils.PathUtils;
import com.ixrivan.moblie.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class FunctionRouter {

    private static final String TAG = "FunctionRouter";

    /**
     * Stays null when build gets an empty path; with, withParams and navigation then do nothing.
     */
    private Postcard postcard;

    private boolean isGreenChanel;

    private String funCode;
    private Runnable runnable;

    public static FunctionRouter getInstance() {
        return new FunctionRouter();
    }

    public FunctionRouter buildWithFunCode(String funcCode) {
        this.funCode = funcCode;
        // funCode is set before build, so build skips its own path-to-code lookup and the caller's
        // code is kept.
        build(FunctionConfig.instance().getPath(funCode));
        return this;
    }

    /**
     * 构建路由的目标路径
     */
    public FunctionRouter build(String path) {
        if (!TextUtils.isEmpty(path)) {
            postcard = MyRouter.getInstance().build(path);

            // A code set earlier, by buildWithFunCode or an earlier build call, is not
            // overwritten.
            if (TextUtils.isEmpty(funCode)) {
                funCode = FunctionConfig.instance().getCode(path);
            }
        }
        return this;
    }

    public FunctionRouter with(Bundle bundle) {
        if (postcard != null) {
            postcard.with(bundle);
        }
        return this;
    }

    public FunctionRouter withParams(String key, Object value) {
        if (postcard != null) {
            this.bocRouteBuild(key, value);
        }
        return this;
    }

    /**
     * 跳转时使用绿色通道（跳过拦截器）
     */
    public FunctionRouter greenChanel() {
        this.isGreenChanel = true;
        return this;
    }

    /**
     * The order of checks matters: Bundle is tested before Parcelable and String before
     * CharSequence, so each value goes to the most specific setter. A List is cast to ArrayList,
     * so the value has to be an ArrayList. Types not listed here, such as Long or Float, are
     * dropped without any error.
     */
    private FunctionRouter bocRouteBuild(String key, Object value) {
        if (value instanceof String) {
            this.postcard.withString(key, (String) value);
        } else if (value instanceof Boolean) {
            this.postcard.withBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            this.postcard.withInt(key, (Integer) value);
        } else if (value instanceof Bundle) {
            this.postcard.withBundle(key, (Bundle) value);
        } else if (value instanceof Byte) {
            this.postcard.withByte(key, (Byte) value);
        } else if (value instanceof byte[]) {
            this.postcard.withByteArray(key, (byte[]) value);
        } else if (value instanceof Double) {
            this.postcard.withDouble(key, (Double) value);
        } else if (value instanceof Character) {
            this.postcard.withChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            this.postcard.withCharSequence(key, (CharSequence) value);
        } else if (value instanceof Parcelable) {
            this.postcard.withParcelable(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            this.postcard.withParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof List) {
            this.postcard.withParcelableArrayList(key, (ArrayList) value);
        }
        return this;
    }

    /**
     * 路由跳转入口
     */
    public void navigation() {
        // A null context is passed on to ARouter, which then navigates without a caller context.
        navigation(null);
    }

    /**
     * 路由跳转入口
     *
     * @param context 上下文
     */
    public void navigation(Context context) {
        navigation(context, null);
    }

    /**
     * 路由跳转入口
     *
     * @param context  上下文
     * @param callback 路由跳转的回调
     */
    public void navigation(final Context context, final NavigationCallback callback) {
        if (postcard != null) {
            // The runnable is created only on the first call. A later navigation call on the same
            // builder reruns it with the first call's context, request code and callback.
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A request code of -1 tells ARouter to start the target without waiting
                        // for a result.
                        dispatch(context, -1, callback);
                    }
                };
            }
            runnable.run();
        }
    }

    /**
     * 路由跳转
     *
     * @param context     上下文
     * @param requestCode startActivityForResult中的请求码
     * @param callback    路由跳转回调
     */
    public void navigation(final Activity context, final int requestCode, final NavigationCallback callback) {
        if (postcard != null) {
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        dispatch(context, requestCode, callback);
                    }
                };
            }
            runnable.run();
        }
    }

    /**
     * 路由跳转调度器
     *
     * @param context  上下文
     * @param callback callback
     */
    private void dispatch(Context context, int requestCode, NavigationCallback callback) {
        try {
            // Resolution failures are ignored here, and the type check below chooses the branch on
            // whatever the postcard holds afterward.
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
        }
        if (postcard.getType() != RouteType.ACTIVITY) {
            String path = postcard.getPath();
            String groupIndex = getGroupIndex(path);
            Logs.d(TAG, "xwg  groupIndex = " + groupIndex);
            Bundle bundle = postcard.getExtras();
            // The real path is stored under TARGET_PATH, which FunctionInterceptor and
            // LoginInterceptor read to find the true destination.
            Postcard targetPostCard = MyRouter.getInstance().build(groupIndex).with(bundle).withString(ModuleConstant.TARGET_PATH, path);

            if (isGreenChanel) {
                targetPostCard.greenChannel();
            }
            // requestCode is used only with an Activity context; any other context drops it.
            if (context instanceof Activity) {
                targetPostCard.navigation((Activity) context, requestCode, callback);
            } else {
                targetPostCard.navigation(context, callback);
            }
        } else {

            if (isGreenChanel) {
                postcard.greenChannel();
            }

            if (context instanceof Activity) {
                postcard.navigation((Activity) context, requestCode, callback);
            } else {
                postcard.navigation(context, callback);
            }
        }
    }

    /**
     * Checks whether the group index path has a route by resolving a throwaway postcard. Any
     * exception falls back to COMMON_INDEX.
     */
    private String getGroupIndex(String path) {
        final String groupIndex = PathUtils.getGroupIndex(path);
        Postcard groupIndexPostCard = MyRouter.getInstance().build(groupIndex);
        try {
            LogisticsCenter.completion(groupIndexPostCard);
        } catch (Exception e) {
            return ModuleConstant.COMMON_INDEX;
        }
        return groupIndex;
    }

}
