/*
 * Singleton, created on the first instance() call through a holder class, that maps the function
 * code "main" to the main route path; getPath looks up a path by code and getCode does the
 * reverse.
 */
package com.ixrivan.moblie.router.utils;

import com.ixrivan.moblie.router.provider.IMainProvider;

public class FunctionConfig extends BaseConfig<String ,String> {
    private static class InstanceHolder {
        static FunctionConfig config = new FunctionConfig();
    }

    public static FunctionConfig instance() {

        return InstanceHolder.config;
    }

    public String getCode(String path) {
        return getKey(path);
    }

    public String getPath(String code) {
        return getValue(code);
    }

    @Override
    public void config(One2OneMap<String, String> configMap) {
        configMap.put("main", IMainProvider.MAIN);
    }
}
