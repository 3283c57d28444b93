/*
 * Route path constants for the main module's main and index pages.
 */
package com.ixrivan.moblie.router.provider;

/**
 * 主要是主工程：main-
 */
public interface IMainProvider extends IBaseProvider {

    String MAIN = "/main/main";

    String INDEX = "/main/index";

}
