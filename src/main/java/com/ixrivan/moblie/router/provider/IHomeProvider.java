/*
 * Route path constants for two home-module pages; it declares no methods.
 */
package com.ixrivan.moblie.router.provider;

public interface IHomeProvider extends IBaseProvider {

    String HOME_SEARCH = "/home/search";

    String HOME_MESSAGE = "/home/massage";

}
