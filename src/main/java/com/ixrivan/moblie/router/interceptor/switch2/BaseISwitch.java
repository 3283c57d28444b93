package com.ixrivan.moblie.router.interceptor.switch2;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.ixrivan.moblie.router.ModuleConstant;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.router.utils.PathUtils;

/**
 * base class of {@link ISwitch}
 */


public abstract class BaseISwitch implements ISwitch {

    /**
     * Only acts when path differs from the postcard's stored TARGET_PATH extra, so resolving the
     * same path twice does nothing. A null path always proceeds to build.
     */
    public final static void setPath(String path,Postcard postcard){
        // 找到目标path，必要时进行拦截

        if (postcard != null) {
            String targetPath = postcard.getExtras().getString(ModuleConstant.TARGET_PATH);
            if (null == path || !path.equals(targetPath)) {
                Postcard realBuild = MyRouter.getInstance().build(path).greenChannel();
                //设定走绿通道
                try {
                    // Completion fills in the route type; any failure, such as an unknown path, is
                    // swallowed and leaves the postcard unchanged.
                    LogisticsCenter.completion(realBuild);
                    if (realBuild.getType() == RouteType.FRAGMENT) {
                        // Fragment targets are not navigated directly; the path is only recorded
                        // in extras for the current route to read.
                        postcard.getExtras().putString(ModuleConstant.TARGET_PATH,path);
                    }else if (realBuild.getType() == RouteType.ACTIVITY) {
                        //处理只是activity 的目标path
                        postcard.setUri(realBuild.getUri());
                        postcard.setPath(realBuild.getPath());
                        // Activity targets rewrite the postcard itself, so group must be
                        // re-derived from the new path before completing it again.
                        postcard.setGroup(PathUtils.extractGroup(realBuild.getPath()));
                        PathUtils.parseParms(postcard);
                        //解析参数
                        LogisticsCenter.completion(postcard);
                    }
                } catch (Exception ex) {}
            }

        }
    }
}
