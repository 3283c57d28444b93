/*
 * Routes a share request either straight to a platform backend or to a chooser popup. For a single
 * platform, action builds a ShareInstance, checks that the app is installed and dispatches on the
 * ShareBean's type. For several platforms it builds a SharePopupWindow instead. mActivity and
 * mShareInstance are shared state: getShareInstance(int) and the hint lookup read mActivity, and
 * sendShareInfo uses whichever instance was last stored, so action or setShareInstance must run
 * first. Only WX and WX_TIMELINE yield a backend.
 */
package com.ixrivan.moblie.utils.share;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.ixrivan.moblie.MyApplication;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.BussFragment;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.utils.StringUtil;
import com.ixrivan.moblie.utils.share.bean.ShareBean;
import com.ixrivan.moblie.utils.share.instance.ShareInstance;
import com.ixrivan.moblie.utils.share.instance.WXShareInstance;
import com.ixrivan.moblie.utils.share.widget.SharePopupWindow;

import java.util.List;

public class ShareAction {

    private Activity mActivity;

    private BussFragment mFragment;

    private ShareInstance mShareInstance;


    private static ShareAction instance;


    /**
     * Returns without sharing when sharePlatforms is null. An empty array goes to the popup
     * branch, since only a length of exactly one takes the direct path. The activity and fragment
     * are stored before the null check, so they are replaced even when nothing is shared.
     */
    public void action(int[] sharePlatforms, ShareBean shareBean, Activity aty,
                       BussFragment fragment, View anchor) {
        mActivity = aty;
        mFragment = fragment;
        if (sharePlatforms == null) {
            return;
        }
        if (sharePlatforms.length == 1) {
            // Only WX and WX_TIMELINE get an instance. Any other platform gets null and is
            // treated as not installed.
            mShareInstance = getShareInstance(sharePlatforms[0]);
            if (mShareInstance != null && mShareInstance.isInstalled()) {
                sendShareInfo(sharePlatforms[0], shareBean);
            } else {
                showHintDialog(sharePlatforms[0]);
            }
        } else {
            // With zero or two or more platforms, the choice goes to a SharePopupWindow placed at
            // the anchor view, and mShareInstance is left as it was.
            new SharePopupWindow(aty, anchor, sharePlatforms, shareBean);
        }

    }

    /**
     * Reads mActivity, so call it only after action or the two-argument overload has set it.
     * Returns a new WXShareInstance for WX and WX_TIMELINE, and null for every other code.
     */
    public ShareInstance getShareInstance(int sharePlatform) {
        ShareInstance shareInstance = null;
        switch (sharePlatform) {
            case SharePlatformConst.WX:
            case SharePlatformConst.WX_TIMELINE:
                shareInstance = new WXShareInstance(mActivity.getApplicationContext());
                break;
            case SharePlatformConst.WEIBO:
                break;
            case SharePlatformConst.QQ:
                break;
            case SharePlatformConst.QQ_ZONE:
                break;
            default:
                break;
        }
        return shareInstance;
    }

    /**
     * Same mapping as the one-argument form, but it first stores the given activity in mActivity,
     * which later hint lookups read.
     */
    public ShareInstance getShareInstance(Activity activity, int sharePlatform) {
        ShareInstance shareInstance = null;
        mActivity = activity;
        switch (sharePlatform) {
            case SharePlatformConst.WX:
            case SharePlatformConst.WX_TIMELINE:
                shareInstance = new WXShareInstance(activity.getApplicationContext());
                break;
            case SharePlatformConst.WEIBO:
                break;
            case SharePlatformConst.QQ:
                break;
            case SharePlatformConst.QQ_ZONE:
                break;
            default:
                break;
        }
        return shareInstance;
    }

    /**
     * Returns the resource text for WX and WX_TIMELINE and null for any other platform.
     */
    private String getAPPNotInstalledHint(int sharePlatform) {
        String msg = null;
        switch (sharePlatform) {
            case SharePlatformConst.WX:
            case SharePlatformConst.WX_TIMELINE:

                msg = mActivity.getApplicationContext().getString(R.string.wx_share_message);
                break;
            case SharePlatformConst.WEIBO:
                break;
            case SharePlatformConst.QQ:
                break;
            case SharePlatformConst.QQ_ZONE:
                break;
            default:
                break;
        }
        return msg;
    }


    public void showHintDialog(int sharePlatform) {
        String msg = getAPPNotInstalledHint(sharePlatform);
        showHintDialog(msg);
    }


    public void showHintDialog(String msg) {
        SToast.showToast(msg);
    }

    public void setShareInstance(ShareInstance shareInstance) {
        this.mShareInstance = shareInstance;
    }

    /**
     * Dispatches on the bean's share type to the stored mShareInstance, and a type outside the
     * four constants does nothing. A mini-program share first checks the installed client version
     * and shows a toast instead if it is too old.
     */
    public void sendShareInfo(int sharePlatform, ShareBean shareBean) {
        if (shareBean.getShareType() == SharePlatformConst.TYPE_TEXT) {
            mShareInstance.shareText(sharePlatform, shareBean);
        } else if (SharePlatformConst.TYPE_IMAGE == shareBean.getShareType()) {
            mShareInstance.shareImage(sharePlatform, shareBean);
        } else if (SharePlatformConst.TYPE_WEBPAGE == shareBean.getShareType()) {
            mShareInstance.shareWebPage(sharePlatform, shareBean);
        } else if (SharePlatformConst.TYPE_MINIPROGRAM == shareBean.getShareType()) {
            if (isWXSupportMiniProgram()) {
                mShareInstance.shareMiniProgram(sharePlatform, shareBean);
            } else {
                showHintDialog(MyApplication.getContext().getString(R.string.wx_version_toolow));
            }
        }
    }

    /**
     * check whether support wx mini app
     */
    private boolean isWXSupportMiniProgram() {
        // Scans the installed packages for the client's package name. An empty list, or a client
        // that is absent, means not supported.
        boolean isSupport = false;
        PackageManager packageManager = MyApplication.getContext().getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES);
        if (packages == null || packages.size() < 1) {
            return isSupport;
        }
        for (PackageInfo packageInfo : packages) {
            if ("com.tencent.mm".equals(packageInfo.packageName)) {
                isSupport = isHigherVersion(packageInfo.versionName, "6.5.5");
                break;
            }
        }
        return isSupport;
    }

    public static boolean isHigherVersion(final String v1, final String last) {
        if (StringUtil.isEmptyOrNull(v1) || StringUtil.isEmptyOrNull(last)) {
            return false;
        }
        String[] version1 = v1.split("\\.");
        String[] version2 = last.split("\\.");
        int min = Math.min(version1.length, version2.length);
        for (int i = 0; i < min; i++) {
            if (Integer.parseInt(version1[i]) > Integer.parseInt(version2[i])) {
                return true;
            } else if (Integer.parseInt(version1[i]) < Integer.parseInt(version2[i])) {
                return false;
            }
        }
        return false;
    }




}
