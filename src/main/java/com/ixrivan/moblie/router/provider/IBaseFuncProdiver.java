/*
 * Route path constants for the web view and video pages; it declares no methods beyond those
 * inherited.
 */
package com.ixrivan.moblie.router.provider;

public interface IBaseFuncProdiver extends IBaseProvider {

    String WEBVIEW = "/base/webView";

    String INDEX = "/video/index";
    //点播
    String Video = "/video/playVideo";
    //直播---c3
    String LIVE_VIDEO = "/video/playLiveVideo";
    //直播---web容器的
    String LIVE_VIDEO_WEB = "/video/playLiveVideoWeb";
}
