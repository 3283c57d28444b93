/*
 * Sends shares to the WX client through the SDK's IWXAPI. The constructor creates the API with
 * WX_APP_ID and registers the app. Each share method wraps the ShareBean's content in the matching
 * SDK object inside a WXMediaMessage and passes it to sendMessage, which picks the scene and sends
 * the request. The image, web page and mini-program shares also read the bean's bitmap for
 * thumbnail bytes.
 */
package com.ixrivan.moblie.utils.share.instance;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.utils.BitmapUtils;
import com.ixrivan.moblie.utils.share.SharePlatformConst;
import com.ixrivan.moblie.utils.share.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * weiXin share
 */
public class WXShareInstance implements ShareInstance {

    private static final int THUMB_SIZE = 150;

    /**
     * Taken from Constants.APP_ID, and used both to create the API and to register it.
     */
    public static final String WX_APP_ID = Constants.APP_ID;

    private IWXAPI mIWXAPI;

    /**
     * ShareAction creates a new instance on each lookup, so creation and registration run again
     * for every share.
     */
    public WXShareInstance(Context context) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);

        mIWXAPI.registerApp(WX_APP_ID);
    }

    /**
     * Delegates to the SDK. A false result makes ShareAction show the not-installed toast instead
     * of sending.
     */
    @Override
    public boolean isInstalled() {
        return mIWXAPI.isWXAppInstalled();
    }

    /**
     * 文本分享
     */

    @Override
    public void shareText(int sharePlatform, ShareBean shareBean) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = shareBean.getText();

        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxTextObject;
        wxMediaMessage.description = shareBean.getDescription();

        sendMessage(sharePlatform, wxMediaMessage, buildTransaction("text"));
    }


    /**
     * 图片分享
     */
    @Override
    public void shareImage(int sharePlatform, ShareBean shareBean) {
        WXImageObject imgObj = new WXImageObject(shareBean.getBitmap());

        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imgObj;

        // The thumbnail is always 150 by 150, whatever the source's aspect ratio. At 4 bytes per
        // pixel that is 90,000 bytes, which is 87 after dividing by 1024, so it passes the 32
        // limit and goes to BitmapUtils.compressImage with 32.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBean.getBitmap(), THUMB_SIZE, THUMB_SIZE, true);


        if (thumbBmp.getByteCount() / 1024 >= 32) {
            // 压缩图片
            thumbBmp = BitmapUtils.compressImage(thumbBmp, 32);
        }
        // Recycled only after the image object and the thumbnail have both been built from it, so
        // the caller's bitmap can't be reused after this call.
        shareBean.getBitmap().recycle();
        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
        sendMessage(sharePlatform, wxMediaMessage, buildTransaction("img"));
    }


    /**
     * webpage 微信消息体
     */
    @Override
    public void shareWebPage(int sharePlatform, ShareBean shareBean) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareBean.getUrl();

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webPage);
        wxMediaMessage.title = shareBean.getTitle();
        wxMediaMessage.description = shareBean.getDescription();


        // The bean must carry a bitmap even for a link share, because it is scaled to 150 by 150
        // to serve as the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBean.getBitmap(), THUMB_SIZE, THUMB_SIZE, true);
        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
        sendMessage(sharePlatform, wxMediaMessage, buildTransaction("webpage"));
    }

    /**
     * 微信小程序
     */
    @Override
    public void shareMiniProgram(int sharePlatform, ShareBean shareBean) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // 正式版
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.path = shareBean.getPath();

        miniProgramObj.userName = shareBean.getUserName();
        miniProgramObj.webpageUrl = shareBean.getWebpageUrl(); // 低版本的webURL


        miniProgramObj.withShareTicket = shareBean.isWithShareTicket();


        WXMediaMessage wxMediaMessage = new WXMediaMessage(miniProgramObj);
        wxMediaMessage.title = shareBean.getTitle();
        wxMediaMessage.description = shareBean.getDescription();

        // The bean's bitmap becomes the thumbnail bytes at its own size, with no scaling step.
        wxMediaMessage.thumbData = Util.bmpToByteArray(shareBean.getBitmap(), true);
        sendMessage(sharePlatform, wxMediaMessage, buildTransaction("miniProgram"));
    }


    private void sendMessage(int sharePlatform, WXMediaMessage wxMediaMessage, String transaction) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = wxMediaMessage;
        // Only the WX code selects the chat session scene. WX_TIMELINE, and any other value,
        // selects the timeline.
        req.scene = sharePlatform == SharePlatformConst.WX ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mIWXAPI.sendReq(req);
    }


    /**
     * Tags each request with the content kind followed by the current time in milliseconds, such
     * as "img" plus the millisecond count. A null type yields only the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
