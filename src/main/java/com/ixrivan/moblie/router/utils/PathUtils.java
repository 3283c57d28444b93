package com.ixrivan.moblie.router.utils;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivan.moblie.router.ModuleConstant;

import java.util.Set;

/**
 * Route path helpers: the group of a path is its first segment, and each group may have an index
 * page at /group/index.
 */
public class PathUtils {
    public static String extractGroup(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        return end < 0 ? null : path.substring(1, end);
    }

    /**
     * For example /mine/task gives /mine/index.
     */
    public static String getGroupIndex(String path) {
        return "/" + extractGroup(path) + "/" + ModuleConstant.INDEX;
    }

    /**
     * Copies the query parameters of the postcard's URI into its String extras.
     */
    public static void parseParms(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (uri == null || uri.isOpaque()) {
            return;
        }
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
    }
}
