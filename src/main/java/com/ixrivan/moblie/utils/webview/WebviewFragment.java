/*
 * Hosts one web page inside a screen with a title bar, a progress bar and a network-error panel.
 * initData reads the title, URL and title-sync flag from the fragment arguments, configures the
 * WebView through setWebView and then loads the URL. The chrome and view clients then drive the
 * UI: progress shows or hides the bar, page titles are cached per URL and copied to the title bar,
 * and load errors swap the page for the error panel until the next page starts. The back key and
 * the title bar's back icon both step back through web history before closing the activity.
 */
package com.ixrivan.moblie.utils.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/base/webView")
public class WebviewFragment extends BussFragment {
    private ProgressBar progressBar;//进度条
    protected WebView mWebView;
    /**
     * Stripping the fragment lets every anchor of one page share a single cached title.
     */
    private Map<String, String> titleMap = new HashMap<>();//页面title缓存，key为去掉#部分的url
    private boolean mIsSyncTitle = true;//同步Webview的page title到titlebar
    protected FrameLayout fl_webView_all;
    protected LinearLayout llNetError;
    private View rl_title_layout;
    private LinearLayout leftBack;
    private TextView tv_close;
    private TextView titleValueTv;

    private String defaultUserAgent;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_titlebar_web;
    }

    @Override
    public void initView() {
        rl_title_layout = $(R.id.rl_title_layout);
        leftBack = $(R.id.leftBack);
        tv_close = $(R.id.tv_close);
        titleValueTv = $(R.id.titleValueTv);
        fl_webView_all = $(R.id.fl_webView_all);
        mWebView = $(R.id.webview);
        progressBar = $(R.id.progressBar);
        llNetError = $(R.id.llNetError);
        mImmersionBar.titleBar(rl_title_layout);
    }

    @Override
    public void initData() {
        // With no arguments nothing is configured or loaded, so the web view stays blank.
        if (getArguments() != null) {
            String title = getArguments().getString("KEY_TITLE", "");
            String url = getArguments().getString("KEY_URL", "");
            mIsSyncTitle = getArguments().getBoolean("KEY_SYNC_TITLE", true);
            titleValueTv.setText(title);
            // Clients and settings are installed before loadUrl so the first load already reports
            // progress, titles and errors.
            setWebView();
            // A missing KEY_URL defaults to an empty string and ends here, so a toast is shown and
            // nothing loads.
            if (url.isEmpty()) {
                SToast.showToast("参数异常，请确认要加载的连接是否正确");
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void initListener() {
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftIconClick();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosed();
            }
        });
    }

    @Override
    public void requestData() {

    }

    /**
     * Shares the same logic as the title bar back icon and returns true in both branches, because
     * the fragment itself either steps back in history or finishes the activity.
     */
    @Override
    public boolean onBackPress() {
        hideSoftInput();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onClosed();
        }
        return true;
    }

    /**
     * Both back paths and the close button end here, so a subclass can override this to change how
     * the screen closes.
     */
    protected void onClosed() {
        mActivity.finish();
    }

    @Override
    protected void titleLeftIconClick() {
        hideSoftInput();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onClosed();
        }
    }

    /**
     * Progress, titles, geolocation prompts and load errors all come back through the two clients
     * installed here, and they update the shared views and titleMap.
     */
    protected void setWebView() {
        setWebSettings();
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A full 100 hides the bar; any lower value, as a later page load starts, shows it
                // again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    closeLoading();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // When syncing is off, the title passed in KEY_TITLE stays in place for the whole
                // session.
                if (mIsSyncTitle) {
                    String url = view.getUrl();
                    // The regex removes everything from the first '#' to the end, so
                    // "page.html#top" and "page.html" map to the same key "page.html".
                    titleMap.put(url.replaceAll("\\#(.*)?", ""), title);
                    titleValueTv.setText(title);
                }
            }

            // The callback is answered on allow, deny and on cancel, so the page never waits on a
            // dialog that was dismissed. The final false means the decision is not retained and
            // the page asks again next time.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                final String requestOrigin = origin;
                final GeolocationPermissions.Callback permissionCallback = callback;
                new AlertDialog.Builder(mActivity)
                        .setMessage(requestOrigin + " 请求获取您的位置信息，是否允许？")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallback.invoke(requestOrigin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallback.invoke(requestOrigin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                permissionCallback.invoke(requestOrigin, false, false);
                            }
                        })
                        .show();
            }


        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reverses what onReceivedError hid, so a retry or a new navigation brings the
                // page back.
                mWebView.setVisibility(View.VISIBLE);
                fl_webView_all.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                // On back navigation the cached title shows at once, before onReceivedTitle fires
                // for the page.
                String title = titleMap.get(url.replaceAll("\\#(.*)?", ""));
                if (!StringUtil.isEmpty(title) && mIsSyncTitle) {//进页面时同步title
                    titleValueTv.setText(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Only the default handling runs here, and by default the WebView cancels a load
                // that fails its certificate check.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Hides the page and shows the error panel; it stays visible until the next
            // onPageStarted.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeLoading();
                mWebView.setVisibility(View.GONE);
                fl_webView_all.setVisibility(View.GONE);
                llNetError.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * JavaScript, DOM storage and geolocation are enabled here so that pages relying on them work
     * and onGeolocationPermissionsShowPrompt can be reached.
     */
    private void setWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);

        // 8 * 1024 * 1024 = 8,388,608 bytes, that is 8 MiB.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

}
