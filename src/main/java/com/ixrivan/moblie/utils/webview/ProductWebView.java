package com.ixrivan.moblie.utils.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a goods description, an HTML fragment from the server, scaled to the screen width.
 */
public class ProductWebView extends WebView {
    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
    }

    public void setData(String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + html + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
