/*
 * Shared extra keys and route paths used by the router and its interceptors.
 */
package com.ixrivan.moblie.router;

/**
 * 模块化路由常量
 */

public interface ModuleConstant {
    String COMMON_INDEX = "/common/buss";
    String INDEX = "index";
    String EXTRA = "_extra_";
    String TARGET_PATH = "targetPath";
}
